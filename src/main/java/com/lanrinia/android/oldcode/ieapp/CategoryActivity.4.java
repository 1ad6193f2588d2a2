package com.lanrinia.android.oldcode.ieapp;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.kotlin.di.extensions.ContextExtensionKt;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.Util;
import java.util.ArrayList;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

/**
 * This screen lists the stories of one category. The nested adapter binds each row from list, and
 * category decides which title field is used as the bookmark and share key.
 */
public class CategoryActivity extends BaseActivity {
	private Context mContext = null;
	TextView savedCount;
	/**
	 * Rows read list.get(position) for every holder type except the loading row. The list must
	 * therefore hold an item at every position that is bound to a story holder.
	 */
	ArrayList<ItemModelStory> list = null;
	/**
	 * Compared ignoring case with "opinion" and "explained". These two categories key bookmarks
	 * and shares by the title slug, and all other categories key them by Stitle.
	 */
	String category="";
	/**
	 * Used only as the label suffix "Menu:" plus homeCategory in premium impression analytics.
	 */
	String homeCategory="";
	ProgressBar progressBar;

	/**
	 * This adapter binds six holder kinds: ad rows, plain rows and first rows for ordinary
	 * stories, and the opinion equivalents. It also binds a loading row. Each kind repeats the
	 * same title, bookmark, save and share rules.
	 */
	class UserAdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * Parsed as an integer each time an ad row is bound, and used as the divisor that places
		 * the medium-rectangle ads.
		 */
		String lpapUrl;

		/**
		 * The branch taken depends only on the holder's runtime type, so the view type chosen for
		 * a position decides which fields and ads that row gets.
		 */
		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			
			// This is an ordinary story row that also carries a medium-rectangle ad. Which ad it
			// gets depends on the position band computed at the end of this branch.
			if (holder instanceof UserViewHolderAdview)
			{
				final ItemModelStory s = list.get(position);
				final UserViewHolderAdview userViewHolders = (UserViewHolderAdview) holder;
				// Each binding step has its own try block, so an exception in one step, such as a
				// null field, skips only that step. The date, thumbnail, listeners and bookmark
				// state are still bound.
				try{
					// A non-empty title slug takes priority over Stitle for the headline text.
					// Both are passed through HtmlFormatter, so markup in either one is rendered
					// rather than shown as text.
					if (!s.getTitleSlug().equalsIgnoreCase("")){
						Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
						// The flags are compared ignoring case, so "YES" and "No" also match.
						// Premium with no paywall appends the premium_lock image, and premium with
						// a paywall appends the premium image. Any other combination keeps the
						// plain title. HtmlResImageGetter resolves each img src as a drawable
						// resource name.
						if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getTitleSlug() + " <img src=\"premium_lock\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getTitleSlug() + " <img src=\"premium\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						// The text is set once, after any premium variant has replaced the plain
						// spanned, so only one version ever reaches the view.
						userViewHolders.title.setText(spanned);
					}
					else {
						Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getStitle()).setImageGetter(new HtmlResImageGetter(mContext)));
						if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getStitle() + " <img src=\"premium_lock\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getStitle() + " <img src=\"premium\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						userViewHolders.title.setText(spanned);
					}
				}catch(Exception e){

				}
				try{
					// Both branches set visibility and text. This keeps a recycled row from
					// showing the sponsored label of the story it displayed before. A non-empty
					// value is rendered as HTML.
					if (!s.getIs_sponsored().equalsIgnoreCase("")) {
						userViewHolders.tvSponsored.setVisibility(View.VISIBLE);
						userViewHolders.tvSponsored.setText(Html.fromHtml(s.getIs_sponsored()));
					}else {
						userViewHolders.tvSponsored.setVisibility(View.GONE);
						userViewHolders.tvSponsored.setText("");
					}

					// The title colour is set on both branches for the same recycling reason. A
					// story id already present in IEApplication.db gets the opaque grey #FF808080,
					// and any other gets R.color.black.
					if (IEApplication.db.isStoryIdExist(s.getStoryId()))
						userViewHolders.title.setTextColor(Color.parseColor("#FF808080"));
					else
						userViewHolders.title.setTextColor(getResources().getColor(R.color.black));
					// A null date leaves the date view as it was. Only a non-null date sets the
					// text and makes the view visible.
					if(s.getdDate()!=null){
						userViewHolders.date.setText(ShareContent.getDate(s.getdDate()));
						userViewHolders.date.setVisibility(View.VISIBLE);
					}
				}catch(Exception e){

				}
				try{
					// No image load is started for an empty thumbnail URL or one that contains
					// "default.png". In that case imageView keeps whatever it last showed.
					if (!s.getSthumburl().equalsIgnoreCase("") &&  !s.getSthumburl().contains("default.png")) {
						Glide.with(mContext)
								.load(s.getSthumburl())
								.into(userViewHolders.imageView);
					}
				} catch (Exception e) {

				}
				userViewHolders.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Premium stories first log an impression to Firebase and MoEngage,
						// labelled "Menu:" plus homeCategory. A null flag is checked first and
						// simply skips the logging. intentSend runs for every story either way.
						if(s.getIsPremium()!=null && s.getIsPremium().equalsIgnoreCase("yes")){
							Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory,"Story Impression");
							MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Impression","Menu:"+homeCategory);
						}
						intentSend(s.getStoryId());
					}
				});
				try{
					if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){

						// Outside "opinion" and "explained", the bookmark key is always the plain
						// title with each apostrophe turned into a space, so "It's" is looked up
						// as "It s". The save handler below builds its key in exactly the same
						// way. If only one of the two is changed, a saved story no longer shows as
						// bookmarked.
						if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmarked);
						} else {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmark_grey);
						}
					}else{
						// In "opinion" and "explained", the key is the title slug unless it is
						// blank. This test trims, but the title display above does not. So a slug
						// of only spaces is shown as the title, while the stored story is looked
						// up by Stitle.
						if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
							if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						} else {
							if (IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						}
					}
				}catch(Exception e){

				}
				userViewHolders.save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Saving needs a connection. Without one, a short toast is shown and
						// nothing is written, so the bookmark icon keeps its state.
						if(!ContextExtensionKt.isInternetOn(mContext)){
							ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
							return ;
						}
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							// bookmarkHome takes its arguments by position only, so keep this
							// order when adding or removing a field. The title argument after
							// mContext is the lookup key from the bookmark icon step, with
							// apostrophes replaced the same way, so that later lookups find the
							// saved entry. "Listing View" and the category are passed along with
							// the row's bookmark view and savedCount.
							bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							} else {
								// This is the slug-keyed variant of the call above. The only
								// difference is the title argument, which is the title slug with
								// apostrophes replaced. That matches the key the bookmark icon
								// step checks when the slug is not blank.
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getTitleSlug().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							}
						}
					}
				});
				userViewHolders.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							// The shared title follows the same choice as the bookmark key: Stitle
							// outside "opinion"/"explained", otherwise the slug unless it is
							// blank. Unlike the bookmark key, apostrophes are kept here.
							ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
									list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
							} else {
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getTitleSlug(),list.get(position).getSlink(),list.get(position).getStoryId());
							}
						}
						// The analytics call is in its own try block, so a failure while building
						// the event does not affect the share that has already started. It always
						// reports Stitle, even when the slug was the text shared. The fixed "NA"
						// and "NO" values fill fields this listing has no data for.
						try{
							MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(position).getStoryId(),list.get(position).getdDate(),list.get(position).getStitle(),"NA",list.get(position).getScategory(),"NA",list.get(position).getSauthor(),"Listing View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO",IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(position).getIsPaywall());
						}catch(Exception e){

						}
					}
				});
				// Integer division groups positions into bands of lpapUrl rows, and the band picks
				// the ad slot. With lpapUrl "5", positions 5 to 9 give 1 and use slot 1, and
				// positions 10 to 14 give 2 and use slot 2. Positions 0 to 4 give 0, and 15 onward
				// give 3 or more, so neither gets a request. lpapUrl must hold a positive integer:
				// text that is not a number throws NumberFormatException, and "0" throws
				// ArithmeticException. Neither is caught in this method.
				if(position / Integer.parseInt(lpapUrl) == 1) {
					String mBlockId = ShowAd.getAdCode(category, 1);
					if (mBlockId != null && !mBlockId.equals("")) {
						ShowAd.adViewMediumRectangle(((UserViewHolderAdview) holder).adViewMediumRectangle, mBlockId);
					}
				} else if (position / Integer.parseInt(lpapUrl) == 2) {
					String lBlockId = ShowAd.getAdCode(category, 2);
					if (lBlockId != null && !lBlockId.equals("")) {
						ShowAd.adViewMediumRectangle(((UserViewHolderAdview) holder).adViewMediumRectangle, lBlockId);
					}
				}
			} else if (holder instanceof UserViewHolderCategory) {
				// This is an ordinary story row without an ad. Its title, colour, thumbnail,
				// bookmark, save and share rules are the same as in the ad row above.
				final ItemModelStory s = list.get(position);
				final UserViewHolderCategory userViewHolders = (UserViewHolderCategory) holder;
				try{
					if (!s.getTitleSlug().equalsIgnoreCase("")){
						Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
						if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getTitleSlug() + " <img src=\"premium_lock\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getTitleSlug() + " <img src=\"premium\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						userViewHolders.title.setText(spanned);
					}
					else {
						Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getStitle()).setImageGetter(new HtmlResImageGetter(mContext)));
						if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getStitle() + " <img src=\"premium_lock\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getStitle() + " <img src=\"premium\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						userViewHolders.title.setText(spanned);
					}
				}catch(Exception e){

				}
				// The same rule as above: the sponsored label and title colour are set on both
				// branches so a recycled row keeps nothing from its previous story.
				try{
					if (!s.getIs_sponsored().equalsIgnoreCase("")) {
						userViewHolders.tvSponsored.setVisibility(View.VISIBLE);
						userViewHolders.tvSponsored.setText(Html.fromHtml(s.getIs_sponsored()));
					}else {
						userViewHolders.tvSponsored.setVisibility(View.GONE);
						userViewHolders.tvSponsored.setText("");
					}
					if (IEApplication.db.isStoryIdExist(s.getStoryId()))
						userViewHolders.title.setTextColor(Color.parseColor("#FF808080"));
					else
						userViewHolders.title.setTextColor(getResources().getColor(R.color.black));
					
					if(s.getdDate()!=null){
						userViewHolders.date.setText(ShareContent.getDate(s.getdDate()));
						userViewHolders.date.setVisibility(View.VISIBLE);
					}
				}catch(Exception e){

				}
				try{
					// The same thumbnail rule: an empty URL or one containing "default.png" starts
					// no load.
					if (!s.getSthumburl().equalsIgnoreCase("")
							&&  !s.getSthumburl().contains("default.png")) {
						Glide.with(mContext)
								.load(s.getSthumburl())
								.into(userViewHolders.imageView);
					}
				} catch (Exception e) {

				}
				userViewHolders.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(s.getIsPremium()!=null && s.getIsPremium().equalsIgnoreCase("yes")){
							Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory,"Story Impression");
							MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Impression","Menu:"+homeCategory);
						}
						intentSend(s.getStoryId());
					}
				});
				try{
					if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){

						// The same bookmark key rule as the ad row. The key is Stitle with
						// apostrophes replaced, except in "opinion"/"explained", where a non-blank
						// slug is used.
						if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmarked);
						} else {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmark_grey);
						}
					}else{
						if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
							if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						} else {
							if (IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						}
					}
				}catch(Exception e){

				}
				userViewHolders.save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!ContextExtensionKt.isInternetOn(mContext)){
							ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
							return ;
						}
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							// The key passed here must match the lookup in the bookmark icon step
							// of this branch.
							bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());

							} else {
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getTitleSlug().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							}
						}
					}
				});

				userViewHolders.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
									list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
							} else {
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getTitleSlug(),list.get(position).getSlink(),list.get(position).getStoryId());
							}
						}
						try{
							MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(position).getStoryId(),list.get(position).getdDate(),list.get(position).getStitle(),"NA",list.get(position).getScategory(),"NA",list.get(position).getSauthor(),"Listing View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO",IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(position).getIsPaywall());
						}catch(Exception e){

						}
					}
				});
			}  else if (holder instanceof UserViewHolderCategoryFirstItem) {
				// This is the first story row. It is bound like an ordinary row but also carries
				// the top sticky banner instead of a medium rectangle.
				final ItemModelStory s = list.get(position);
				final UserViewHolderCategoryFirstItem userViewHolders = (UserViewHolderCategoryFirstItem) holder;
				try{
					
					if (!s.getTitleSlug().equalsIgnoreCase("")){
						Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
						if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getTitleSlug() + " <img src=\"premium_lock\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getTitleSlug() + " <img src=\"premium\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						userViewHolders.title.setText(spanned);
					}
					else {
						Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getStitle()).setImageGetter(new HtmlResImageGetter(mContext)));
						if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getStitle() + " <img src=\"premium_lock\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
							spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
									.setHtml(s.getStitle() + " <img src=\"premium\"/>")
									.setImageGetter(new HtmlResImageGetter(mContext)));
						}
						userViewHolders.title.setText(spanned);
					}
				}catch(Exception e){

				}
				try{
					if (!s.getIs_sponsored().equalsIgnoreCase("")) {
						userViewHolders.tvSponsored.setVisibility(View.VISIBLE);
						userViewHolders.tvSponsored.setText(Html.fromHtml(s.getIs_sponsored()));
					}else {
						userViewHolders.tvSponsored.setVisibility(View.GONE);
						userViewHolders.tvSponsored.setText("");
					}
					if (IEApplication.db.isStoryIdExist(s.getStoryId()))
						userViewHolders.title.setTextColor(Color.parseColor("#FF808080"));
					else
						userViewHolders.title.setTextColor(getResources().getColor(R.color.black));
					
					if(s.getdDate()!=null){
						userViewHolders.date.setText(ShareContent.getDate(s.getdDate()));
						userViewHolders.date.setVisibility(View.VISIBLE);
					}
				}catch(Exception e){

				}
				try{
					if (!s.getSthumburl().equalsIgnoreCase("")
							&&  !s.getSthumburl().contains("default.png")) {
						Glide.with(mContext)
								.load(s.getSthumburl())
								.into(userViewHolders.imageView);
					}
				} catch (Exception e) {

				}
				userViewHolders.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(s.getIsPremium()!=null && s.getIsPremium().equalsIgnoreCase("yes")){
							Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory,"Story Impression");
							MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Impression","Menu:"+homeCategory);
						}
						intentSend(s.getStoryId());
					}
				});
				try{
					if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){

						if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmarked);
						} else {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmark_grey);
						}
					}else{
						if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
							if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						} else {
							if (IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						}
					}
				}catch(Exception e){

				}
				userViewHolders.save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!ContextExtensionKt.isInternetOn(mContext)){
							ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
							return ;
						}
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());

							} else {
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getTitleSlug().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							}
						}
					}
				});

				userViewHolders.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
									list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
							} else {
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getTitleSlug(),list.get(position).getSlink(),list.get(position).getStoryId());
							}
						}
						try{
							MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(position).getStoryId(),list.get(position).getdDate(),list.get(position).getStitle(),"NA",list.get(position).getScategory(),"NA",list.get(position).getSauthor(),"Listing View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO",IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(position).getIsPaywall());
						}catch(Exception e){

						}
					}
				});
				// The first row always requests ad code index 0 as a banner. An ad code that is
				// null or empty skips the request, leaving adViewTopSticky unfilled.
				String mBlockId = ShowAd.getAdCode(category, 0);
				if (mBlockId != null && !mBlockId.equals("")) {
					ShowAd.adViewBanner(((UserViewHolderCategoryFirstItem) holder).adViewTopSticky, mBlockId);
				}
			} 
			else if (holder instanceof UserViewHolderOpinionFirstItem) {
				// This is the first row of an opinion-style listing. It adds a follow button and
				// an author photo, and shows the byline in place of the thumbnail-based layout.
				final ItemModelStory s = list.get(position);
				final UserViewHolderOpinionFirstItem userViewHolders = (UserViewHolderOpinionFirstItem) holder;
				try{
					// An author who is already followed never shows the button. Otherwise it is
					// shown only when Util.isFollowVisible accepts the author's first slug.
					if(Util.isAuthorFollowed(ShareContent.getSingleSlug(s.getAuthorSlug()))){
						userViewHolders.followAuthor.setVisibility(View.GONE);
					} else {
						if(Util.isFollowVisible(ShareContent.getSingleSlug(s.getAuthorSlug()))){
							userViewHolders.followAuthor.setVisibility(View.VISIBLE);
						}else {
							userViewHolders.followAuthor.setVisibility(View.GONE);
						}
					}
					userViewHolders.followAuthor.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The click passes the first slug of the byline for both arguments,
							// while the visibility checks above use the author slug.
							followAuthorData(ShareContent.getSingleSlug(s.getByLine()), ShareContent.getSingleSlug(s.getByLine()));
						}
					});
					// This inner try block keeps a title failure from skipping the sponsored
					// label, the colour and the byline. The outer catch still covers the follow
					// button setup.
					try{
						if (!s.getTitleSlug().equalsIgnoreCase("")){
							Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
							if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
								spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
										.setHtml(s.getTitleSlug() + " <img src=\"premium_lock\"/>")
										.setImageGetter(new HtmlResImageGetter(mContext)));
							}
							else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
								spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
										.setHtml(s.getTitleSlug() + " <img src=\"premium\"/>")
										.setImageGetter(new HtmlResImageGetter(mContext)));
							}
							userViewHolders.title.setText(spanned);
						}
						else {
							Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getStitle()).setImageGetter(new HtmlResImageGetter(mContext)));
							if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
								spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
										.setHtml(s.getStitle() + " <img src=\"premium_lock\"/>")
										.setImageGetter(new HtmlResImageGetter(mContext)));
							}
							else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
								spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
										.setHtml(s.getStitle() + " <img src=\"premium\"/>")
										.setImageGetter(new HtmlResImageGetter(mContext)));
							}
							userViewHolders.title.setText(spanned);
						}
					}catch(Exception e){

					}
					try{
						if (!s.getIs_sponsored().equalsIgnoreCase("")) {
							userViewHolders.tvSponsored.setVisibility(View.VISIBLE);
							userViewHolders.tvSponsored.setText(Html.fromHtml(s.getIs_sponsored()));
						}else {
							userViewHolders.tvSponsored.setVisibility(View.GONE);
							userViewHolders.tvSponsored.setText("");
						}
						if (IEApplication.db.isStoryIdExist(s.getStoryId()))
							userViewHolders.title.setTextColor(Color.parseColor("#FF808080"));
						else
							userViewHolders.title.setTextColor(getResources().getColor(R.color.black));
						// In this layout the author view receives the formatted date, and the date
						// view receives "By " plus the single author taken from the byline. A null
						// or empty byline leaves the date view unchanged.
						if(s.getdDate()!=null){
							userViewHolders.author.setText(ShareContent.getDate(s.getdDate()));
							userViewHolders.author.setVisibility(View.VISIBLE);
						}
						if (s.getByLine()!=null && !s.getByLine().equalsIgnoreCase("")) {
							userViewHolders.date.setText("By "+ShareContent.getSingleAuthor(s.getByLine()));
						}
					}catch(Exception e){

					}
				}catch(Exception e){

				}
				try{
					// An empty author image still starts a load with "". This replaces any request
					// and photo left on a recycled view by another author.
					if (!s.getAuthorImage().equalsIgnoreCase("")) {
						Glide.with(mContext)
								.load(s.getAuthorImage())
								.into(userViewHolders.imageView);
					}else{
						Glide.with(mContext)
								.load("")
								.into(userViewHolders.imageView);
					}
				} catch (Exception e) {

				}
				
				
				userViewHolders.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(s.getIsPremium()!=null && s.getIsPremium().equalsIgnoreCase("yes")){
							Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory,"Story Impression");
							MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Impression","Menu:"+homeCategory);
						}
						intentSend(s.getStoryId());
					}
				});
				try{
					if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){

						if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmarked);
						} else {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmark_grey);
						}
					}else{
						if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
							if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						} else {
							if (IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						}
					}
				}catch(Exception e){

				}
				userViewHolders.save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!ContextExtensionKt.isInternetOn(mContext)){
							ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
							return ;
						}
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());

							} else {
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getTitleSlug().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							}
						}
					}
				});
				userViewHolders.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
									list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
							} else {
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getTitleSlug(),list.get(position).getSlink(),list.get(position).getStoryId());
							}	
						}
						try{
							MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(position).getStoryId(),list.get(position).getdDate(),list.get(position).getStitle(),"NA",list.get(position).getScategory(),"NA",list.get(position).getSauthor(),"Listing View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO",IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(position).getIsPaywall());
						}catch(Exception e){

						}
					}
				});
				// The first opinion row requests ad code index 0 as a top banner, the same way the
				// first ordinary row does.
				String mBlockId = ShowAd.getAdCode(category, 0);
				if (mBlockId != null && !mBlockId.equals("")) {
					ShowAd.adViewBanner(((UserViewHolderOpinionFirstItem) holder).adViewTopSticky, mBlockId);
				}
			} else if (holder instanceof UserViewHolderOpinion) {
				
				// This is an ordinary opinion row without an ad. It uses the follow, byline and
				// author photo rules of the opinion first row.
				final ItemModelStory s = list.get(position);
				final UserViewHolderOpinion userViewHolders = (UserViewHolderOpinion) holder;
				try{
					if(Util.isAuthorFollowed(ShareContent.getSingleSlug(s.getAuthorSlug()))){
						userViewHolders.followAuthor.setVisibility(View.GONE);
					} else {
						if(Util.isFollowVisible(ShareContent.getSingleSlug(s.getAuthorSlug()))){
							userViewHolders.followAuthor.setVisibility(View.VISIBLE);
						}else {
							userViewHolders.followAuthor.setVisibility(View.GONE);
						}
					}
					userViewHolders.followAuthor.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							followAuthorData(ShareContent.getSingleSlug(s.getByLine()), ShareContent.getSingleSlug(s.getByLine()));
						}
					});
					try{
						if (!s.getTitleSlug().equalsIgnoreCase("")){
							Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
							// Here the premium flags are checked for null before they are
							// compared. A story with either flag missing therefore still gets its
							// plain title, with no premium icon.
							if (s.getIsPremium()!=null && s.getIsPaywall()!=null) {
								if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getTitleSlug() + " <img src=\"premium_lock\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
								else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getTitleSlug() + " <img src=\"premium\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
							}
							userViewHolders.title.setText(spanned);
						}
						else {
							Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getStitle()).setImageGetter(new HtmlResImageGetter(mContext)));
							if (s.getIsPremium()!=null && s.getIsPaywall()!=null) {
								if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getStitle() + " <img src=\"premium_lock\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
								else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getStitle() + " <img src=\"premium\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
							}
							userViewHolders.title.setText(spanned);
						}
					}catch(Exception e){

					}
					try{
						if (!s.getIs_sponsored().equalsIgnoreCase("")) {
							userViewHolders.tvSponsored.setVisibility(View.VISIBLE);
							userViewHolders.tvSponsored.setText(Html.fromHtml(s.getIs_sponsored()));
						}else {
							userViewHolders.tvSponsored.setVisibility(View.GONE);
							userViewHolders.tvSponsored.setText("");
						}
						if (IEApplication.db.isStoryIdExist(s.getStoryId()))
							userViewHolders.title.setTextColor(Color.parseColor("#FF808080"));
						else
							userViewHolders.title.setTextColor(getResources().getColor(R.color.black));
						// As in the opinion first row, the author view shows the date and the date
						// view shows the "By" line.
						if(s.getdDate()!=null){
							userViewHolders.author.setText(ShareContent.getDate(s.getdDate()));
							userViewHolders.author.setVisibility(View.VISIBLE);
						}
						if (s.getByLine()!=null && !s.getByLine().equalsIgnoreCase("")) {
							userViewHolders.date.setText("By "+ShareContent.getSingleAuthor(s.getByLine()));
						}
					}catch(Exception e){

					}
				}catch(Exception e){

				}
				try{
					// Loading "" for an empty author image clears the photo a recycled row may
					// still hold.
					if (!s.getAuthorImage().equalsIgnoreCase("")) {
						Glide.with(mContext)
								.load(s.getAuthorImage())
								.into(userViewHolders.imageView);
					}else{
						Glide.with(mContext)
								.load("")
								.into(userViewHolders.imageView);
					}
				} catch (Exception e) {

				}
				
				
				userViewHolders.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(s.getIsPremium()!=null && s.getIsPremium().equalsIgnoreCase("yes")){
							Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory,"Story Impression");
							MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Impression","Menu:"+homeCategory);

						}
						intentSend(s.getStoryId());
					}
				});
				try{
					if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){

						if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmarked);
						} else {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmark_grey);
						}
					}else{
						if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
							if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						} else {
							if (IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						}
					}
				}catch(Exception e){

				}
				userViewHolders.save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!ContextExtensionKt.isInternetOn(mContext)){
							ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
							return ;
						}
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());

							} else {
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getTitleSlug().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							}
						}
					}
				});
				userViewHolders.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
									list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
							} else {
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getTitleSlug(),list.get(position).getSlink(),list.get(position).getStoryId());
							}
						}
						try{
							MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(position).getStoryId(),list.get(position).getdDate(),list.get(position).getStitle(),"NA",list.get(position).getScategory(),"NA",list.get(position).getSauthor(),"Listing View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO",IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(position).getIsPaywall());
						}catch(Exception e){

						}
					}
				});
			}  else if (holder instanceof UserViewHolderOpinionAdview) {
				// This is an opinion row that carries a medium-rectangle ad. It combines the
				// opinion bindings with the position-band ad rule of the first branch.
				final ItemModelStory s = list.get(position);
				final UserViewHolderOpinionAdview userViewHolders = (UserViewHolderOpinionAdview) holder;
				try{
					if(Util.isAuthorFollowed(ShareContent.getSingleSlug(s.getAuthorSlug()))){
						userViewHolders.followAuthor.setVisibility(View.GONE);
					} else {
						if(Util.isFollowVisible(ShareContent.getSingleSlug(s.getAuthorSlug()))){
							userViewHolders.followAuthor.setVisibility(View.VISIBLE);
						}else {
							userViewHolders.followAuthor.setVisibility(View.GONE);
						}
					}
					userViewHolders.followAuthor.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							followAuthorData(ShareContent.getSingleSlug(s.getByLine()), ShareContent.getSingleSlug(s.getByLine()));
						}
					});
					try{
						if (!s.getTitleSlug().equalsIgnoreCase("")){
							Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
							// A null premium or paywall flag skips the icon step and leaves the
							// plain title.
							if (s.getIsPremium()!=null && s.getIsPaywall()!=null) {
								if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getTitleSlug() + " <img src=\"premium_lock\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
								else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getTitleSlug() + " <img src=\"premium\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
							}
							userViewHolders.title.setText(spanned);
						}
						else {
							Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(s.getStitle()).setImageGetter(new HtmlResImageGetter(mContext)));
							if (s.getIsPremium()!=null && s.getIsPaywall()!=null) {
								if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("no")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getStitle() + " <img src=\"premium_lock\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
								else if (s.getIsPremium().equalsIgnoreCase("yes")&& s.getIsPaywall().equalsIgnoreCase("yes")){
									spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
											.setHtml(s.getStitle() + " <img src=\"premium\"/>")
											.setImageGetter(new HtmlResImageGetter(mContext)));
								}
							}
							userViewHolders.title.setText(spanned);
						}
					}catch(Exception e){

					}
					try{
						if (!s.getIs_sponsored().equalsIgnoreCase("")) {
							userViewHolders.tvSponsored.setVisibility(View.VISIBLE);
							userViewHolders.tvSponsored.setText(Html.fromHtml(s.getIs_sponsored()));
						}else {
							userViewHolders.tvSponsored.setVisibility(View.GONE);
							userViewHolders.tvSponsored.setText("");
						}
						if (IEApplication.db.isStoryIdExist(s.getStoryId()))
							userViewHolders.title.setTextColor(Color.parseColor("#FF808080"));
						else
							userViewHolders.title.setTextColor(getResources().getColor(R.color.black));
						if(s.getdDate()!=null){
							userViewHolders.author.setText(ShareContent.getDate(s.getdDate()));
							userViewHolders.author.setVisibility(View.VISIBLE);
						}
						if (s.getByLine()!=null && !s.getByLine().equalsIgnoreCase("")) {
							userViewHolders.date.setText("By "+ShareContent.getSingleAuthor(s.getByLine()));
						}
					}catch(Exception e){

					}
				}catch(Exception e){

				}
				try{
					// The same clearing rule applies: an empty author image loads "" so the
					// previous photo does not remain.
					if (!s.getAuthorImage().equalsIgnoreCase("")) {
						Glide.with(mContext)
								.load(s.getAuthorImage())
								.into(userViewHolders.imageView);
					}else{
						Glide.with(mContext)
								.load("")
								.into(userViewHolders.imageView);
					}
				} catch (Exception e) {

				}
				
				
				userViewHolders.listItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(s.getIsPremium()!=null && s.getIsPremium().equalsIgnoreCase("yes")){
							Util.getInstance().firebasePremiumContent(mContext,"Menu:"+homeCategory,"Story Impression");
							MoEngageTab.setMoEngageTapOneAttribute(mContext,"PREMIUM_CONTENT","Story Impression","Menu:"+homeCategory);

						}
						intentSend(s.getStoryId());
					}
				});
				try{
					if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){

						if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmarked);
						} else {
							userViewHolders.bookmark
									.setBackgroundResource(R.drawable.bookmark_grey);
						}
					}else{
						if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
							if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						} else {
							if (IEApplication.db.isAvailable(list.get(position).getTitleSlug().replaceAll("'"," ")) != 0) {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmarked);
							} else {
								userViewHolders.bookmark
										.setBackgroundResource(R.drawable.bookmark_grey);
							}
						}
					}
				}catch(Exception e){

				}
				userViewHolders.save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!ContextExtensionKt.isInternetOn(mContext)){
							ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
							return ;
						}
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getStitle().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());

							} else {
								bookmarkHome(list.get(position).getArticleSection(),list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(),list.get(position).getStoryImage(),list.get(position).getIs_sponsored(),list.get(position).getFeaturedVideo(),list.get(position).getByLine(),savedCount,category,"Listing View",userViewHolders.bookmark,mContext,list.get(position).getTitleSlug().replaceAll("'"," "),list.get(position).getSlink(),list.get(position).getdDate(),list.get(position).getSauthor(),list.get(position).getBigImage(),list.get(position).getSthumburl(),list.get(position).getScontent(), list.get(position).getScategory(),list.get(position).getStoryId(),list.get(position).getRating(),list.get(position).getAuthorSlug(),list.get(position).getPubcity(),list.get(position).getSguid(),list.get(position).getsDesc(), list.get(position).getOpenInBrowser(),list.get(position).getAgencyBy(),list.get(position).getCuratedBy(),list.get(position).getEditedBy(),list.get(position).getReportedBy(),list.get(position).getTagName(),list.get(position).getTagSlug(),list.get(position).getScoreCard(),list.get(position).getBylineSlug());
							}
						}
					}
				});
				userViewHolders.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!category.equalsIgnoreCase("opinion")&&!category.equalsIgnoreCase("explained")){
							ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
									list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
						}else{
							if(list.get(position).getTitleSlug().trim().equalsIgnoreCase("")){
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getStitle(),list.get(position).getSlink(),list.get(position).getStoryId());
							} else {
								ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(),
										list.get(position).getsDesc(),mContext,list.get(position).getTitleSlug(),list.get(position).getSlink(),list.get(position).getStoryId());
							}
						}
						try{
							MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED",list.get(position).getStoryId(),list.get(position).getdDate(),list.get(position).getStitle(),"NA",list.get(position).getScategory(),"NA",list.get(position).getSauthor(),"Listing View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO",IEApplication.db.isSaved(list.get(position).getStoryId()), list.get(position).getIsPremium(), list.get(position).getIsPaywall());
						}catch(Exception e){

						}
					}
				});
				// This is the same band rule as the ad row in the first branch. With lpapUrl "5",
				// position 8 falls in band 1 and position 13 in band 2. Any other band leaves
				// adViewMediumRectangle without a request. A non-numeric or zero lpapUrl throws
				// here, outside every try block.
				if(position / Integer.parseInt(lpapUrl) == 1) {
					String mBlockId = ShowAd.getAdCode(category, 1);
					if (mBlockId != null && !mBlockId.equals("")) {
						ShowAd.adViewMediumRectangle(((UserViewHolderOpinionAdview) holder).adViewMediumRectangle, mBlockId);
					}
				} else if (position / Integer.parseInt(lpapUrl) == 2) {
					String lBlockId = ShowAd.getAdCode(category, 2);
					if (lBlockId != null && !lBlockId.equals("")) {
						ShowAd.adViewMediumRectangle(((UserViewHolderOpinionAdview) holder).adViewMediumRectangle, lBlockId);
					}
				}
			} else if (holder instanceof LoadingViewHolder) {
				// The loading row reads nothing from list. It only shows the spinner.
				LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
				// The progress is indeterminate because the row has no known amount of work to
				// show.
				loadingViewHolder.progressBar.setIndeterminate(true);
			}
		}
	}

	/**
	 * This is the footer holder for the loading row. It is static because it uses no state from
	 * the activity.
	 */
	static class LoadingViewHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;

		public LoadingViewHolder(View view) {
			super(view);
			// The layout used for this holder must contain a ProgressBar with the id progressBar1.
			// Otherwise the bind step above calls setIndeterminate on null.
			progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
		}
	}
}
