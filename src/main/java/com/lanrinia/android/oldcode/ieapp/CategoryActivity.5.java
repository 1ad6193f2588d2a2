package com.lanrinia.android.oldcode.ieapp;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.kotlin.di.extensions.ContextExtensionKt;
import com.lanrinia.android.oldcode.bean.AuthorDetail;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.TextviewGraphic;
import com.lanrinia.android.oldcode.utility.Util;
import java.util.ArrayList;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

public class CategoryActivity extends BaseActivity {

    private Context mContext = null;
    String category = "";
    String url       = "";
    String homeCategory = "";
    String from         = "";
    ProgressBar progressBar;
    /**
     * This list is shared by both adapters. A null value is reported as zero rows.
     */
    ArrayList<ItemModelStory> list    = null;
    private RecyclerView recyclerView;
    TextView savedCount ;

    TextviewGraphic menuText;

    /**
     * Row count follows the shared list. setLoaded only clears the isLoading flag.
     */
    class UserAdapterCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private boolean isLoading;

        @Override
        public int getItemCount() {
            return (list == null) ? 0 : list.size();
        }

        public void setLoaded() {
            isLoading = false;
        }
    }

    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;
        private OnLoadMoreListener mOnLoadMoreListener;
        private int lastVisibleItem, totalItemCount;
        private boolean isLoading;
        private int visibleThreshold = 5;

        public UserAdapter() {
            // The cast assumes the RecyclerView already has a LinearLayoutManager before this
            // adapter is built. Each construction adds another scroll listener to the same
            // RecyclerView.
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {

                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // dy is 0 on layout passes, so neither bar call runs then, but the
                            // load check and visibility tracking below still run.
                            if (dy > 0) { // scroll down
                                hideBottomBar();

                            } else if (dy < 0) { // scroll up
                                showBottomBar();
                            }

                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Load-more fires once the last visible row is within 5 of the end.
                            // For example, with 20 rows and row 15 last visible, 20 <= 15 + 5
                            // triggers it. isLoading stays true, even with no listener set, until
                            // setLoaded() is called, so later scrolls do not fire again.
                            if (!isLoading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                if (mOnLoadMoreListener != null) {
                                    mOnLoadMoreListener.onLoadMore();
                                }
                                isLoading = true;
                            }
                            Util.getAllVisibleItems(mContext, recyclerView,list);
                        }
                    });
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry in list marks the loading row. This is only reached when list is
            // non-null, because getItemCount reports 0 for a null list.
            return (list.get(position) == null) ? VIEW_TYPE_LOADING
                    : VIEW_TYPE_ITEM;
        }

        public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
            this.mOnLoadMoreListener = mOnLoadMoreListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == VIEW_TYPE_ITEM) {
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.author_list_item, parent, false);
                return new UserViewHolder(view);
            } else if (viewType == VIEW_TYPE_LOADING) {
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.row_load, parent, false);
                return new LoadingViewHolder(view);
            }
            // Only the two view types above are ever returned by getItemViewType.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof UserViewHolder) {
                final ItemModelStory story = list.get(position);

                final UserViewHolder userViewHolder = (UserViewHolder) holder;

                // The author header is built only for the first row. Every other row hides it
                // explicitly, because holders are recycled.
                if (position == 0){
                    try {
                        SharedPreferences pref = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                        // This local list of AuthorDetail shadows the outer story list for the
                        // rest of this block. The author key is url with the stored prefix and
                        // every "/" removed. For example, prefix + "abc/" gives "abc".
                        final ArrayList<AuthorDetail> list = IEApplication.db.retriveAuthorDetail(url.replace(pref.getString("prefAuthorBySlugPostsURL",""),"").replace("/",""));

                        if(list!=null && list.size()>0) {
                            // The header shows only when both description and image are non-empty.
                            // Otherwise the category name, upper-cased, goes to the menu title
                            // instead.
                            if (!list.get(0).getAuthorDescription().equalsIgnoreCase("") && !list.get(0).getAuthorImage().equalsIgnoreCase("")) {
                                userViewHolder.authorLayout.setVisibility(View.VISIBLE);
                                userViewHolder.authorName.setText(category);
                                try {

                                    Glide.with(mContext).load(list.get(0).getAuthorImage()).dontAnimate().into(userViewHolder.authorPhoto);
                                }catch(Exception e){

                                }

                                userViewHolder.readMore.setOnClickListener(v -> showAuthorDialog(category, list.get(0).getAuthorImage(), list.get(0).getAuthorDescription()));
                            }else{
                                userViewHolder.authorLayout.setVisibility(View.GONE);
                                menuText.setText(category.toUpperCase());
                            }
                        }else{
                            userViewHolder.authorLayout.setVisibility(View.GONE);
                            menuText.setText(category.toUpperCase());
                        }
                    }catch (Exception ex){
                    }
                }else{
                    userViewHolder.authorLayout.setVisibility(View.GONE);
                }

                try {
                    Spanned title;
                    // A non-empty title slug takes precedence over the plain title for display.
                    if (story.getTitleSlug().equalsIgnoreCase("")) {
                        title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getStitle())
                                .setImageGetter(new HtmlResImageGetter(mContext)));
                    } else {
                        title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug())
                                .setImageGetter(new HtmlResImageGetter(mContext)));
                    }

                    // For Locked Premium image
                    if (story.getIsPremium().equalsIgnoreCase("yes") && story.getIsPaywall().equalsIgnoreCase("no")) {
                        if (story.getTitleSlug().equalsIgnoreCase("")) {
                            title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getStitle() + " <img src=\"premium_lock\"/>")
                                    .setImageGetter(new HtmlResImageGetter(mContext)));
                        } else {
                            title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug() + " <img src=\"premium_lock\"/>")
                                    .setImageGetter(new HtmlResImageGetter(mContext)));
                        }
                    }

                    // For UNLOCKED premium image
                    if (story.getIsPremium().equalsIgnoreCase("yes") && story.getIsPaywall().equalsIgnoreCase("yes")) {
                        if (story.getTitleSlug().equalsIgnoreCase("")) {
                            title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getStitle() + " <img src=\"premium\"/>")
                                    .setImageGetter(new HtmlResImageGetter(mContext)));
                        } else {
                            title = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(story.getTitleSlug() + " <img src=\"premium\"/>")
                                    .setImageGetter(new HtmlResImageGetter(mContext)));
                        }
                    }
                    userViewHolder.title.setText(title);
                } catch (Exception e) {
                }

                if (!story.getIs_sponsored().equalsIgnoreCase("")) {
                    userViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                    userViewHolder.tvSponsored.setText(Html.fromHtml(story.getIs_sponsored()));
                } else {
                    userViewHolder.tvSponsored.setVisibility(View.GONE);
                    userViewHolder.tvSponsored.setText("");
                }

                // Stories whose id is already recorded are greyed. The else branch resets the
                // color for recycled holders.
                if (IEApplication.db.isStoryIdExist(story.getStoryId())) {
                    userViewHolder.title.setTextColor(Color.parseColor("#FF808080"));
                }else{
                    userViewHolder.title.setTextColor(getResources().getColor(R.color.black));
                }

                userViewHolder.date.setText(ShareContent.getDate(story.getdDate()));
                userViewHolder.date.setVisibility(View.VISIBLE);

                try {
                    if (!story.getSthumburl().equalsIgnoreCase("") && !story.getSthumburl().contains("default.png")) {
                        Glide.with(mContext).load(story.getSthumburl()).into(userViewHolder.imageView);
                    }
                } catch (Exception e) {
                }

                userViewHolder.listItem.setOnClickListener(v -> {

                    // Null is checked here before comparing. The title code above relies on its
                    // try block instead.
                    if(story.getIsPremium()!=null && story.getIsPremium().equalsIgnoreCase("yes")) {
                        // Story Impression firebasePremiumContent
                        Util.getInstance().firebasePremiumContent(mContext, from, "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mContext, "PREMIUM_CONTENT", "Story Impression", "Menu:" + homeCategory);
                    }

                    intentSend(story.getStoryId());
                });

                try {
                    // Apostrophes become spaces so the lookup key matches the title form passed to
                    // bookmarkHome below.
                    if (IEApplication.db.isAvailable(list.get(position).getStitle().replaceAll("'", " ")) != 0) {
                        userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    } else {
                        userViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                    }
                } catch (Exception ex){}

                // The click handlers capture position at bind time and read list when clicked.
                // They act on whatever entry sits at that index then.
                userViewHolder.save.setOnClickListener((View.OnClickListener) v -> {
                    // With no connection, nothing is saved and only a toast is shown.
                    if (!ContextExtensionKt.isInternetOn(mContext)) {
                        ContextExtensionKt.showToastS(mContext,"Please check your internet connection and try again");
                    } else {
                        // For "opinion" and "explained", a non-blank title slug, after trim, is
                        // saved instead of the plain title. All other categories always save the
                        // plain title.
                        if (category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained")) {
                            if (list.get(position).getTitleSlug().trim().equalsIgnoreCase("")) {
                                bookmarkHome(list.get(position).getArticleSection(), list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(), list.get(position).getStoryImage(), list.get(position).getIs_sponsored(), list.get(position).getFeaturedVideo(), list.get(position).getByLine(),savedCount, list.get(position).getScategory(),"Author View", userViewHolder.bookmark, mContext, list.get(position).getStitle().replaceAll("'", " "), list.get(position).getSlink(), list.get(position).getdDate(), list.get(position).getSauthor(), list.get(position).getBigImage(), list.get(position).getSthumburl(), list.get(position).getScontent(), list.get(position).getScategory(), list.get(position).getStoryId(), list.get(position).getRating(), list.get(position).getAuthorSlug(), list.get(position).getPubcity(), list.get(position).getSguid(), list.get(position).getsDesc(), list.get(position).getOpenInBrowser(), list.get(position).getAgencyBy(), list.get(position).getCuratedBy(), list.get(position).getEditedBy(), list.get(position).getReportedBy(), list.get(position).getTagName(), list.get(position).getTagSlug(), list.get(position).getScoreCard(), list.get(position).getBylineSlug());
                            } else {
                                bookmarkHome(list.get(position).getArticleSection(), list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(), list.get(position).getStoryImage(), list.get(position).getIs_sponsored(), list.get(position).getFeaturedVideo(), list.get(position).getByLine(),savedCount, list.get(position).getScategory(),"Author View", userViewHolder.bookmark, mContext, list.get(position).getTitleSlug().replaceAll("'", " "), list.get(position).getSlink(), list.get(position).getdDate(), list.get(position).getSauthor(), list.get(position).getBigImage(), list.get(position).getSthumburl(), list.get(position).getScontent(), list.get(position).getScategory(), list.get(position).getStoryId(), list.get(position).getRating(), list.get(position).getAuthorSlug(), list.get(position).getPubcity(), list.get(position).getSguid(), list.get(position).getsDesc(), list.get(position).getOpenInBrowser(), list.get(position).getAgencyBy(), list.get(position).getCuratedBy(), list.get(position).getEditedBy(), list.get(position).getReportedBy(), list.get(position).getTagName(), list.get(position).getTagSlug(), list.get(position).getScoreCard(), list.get(position).getBylineSlug());
                            }
                        } else {
                            bookmarkHome(list.get(position).getArticleSection(), list.get(position).getArticleCategory(), list.get(position).getIsPremium(), list.get(position).getIsPaywall(), list.get(position).getStoryImage(),list.get(position).getIs_sponsored(), list.get(position).getFeaturedVideo(), list.get(position).getByLine(),savedCount, list.get(position).getScategory(),"Author View", userViewHolder.bookmark, mContext, list.get(position).getStitle().replaceAll("'", " "), list.get(position).getSlink(), list.get(position).getdDate(), list.get(position).getSauthor(), list.get(position).getBigImage(), list.get(position).getSthumburl(), list.get(position).getScontent(), list.get(position).getScategory(), list.get(position).getStoryId(), list.get(position).getRating(), list.get(position).getAuthorSlug(), list.get(position).getPubcity(), list.get(position).getSguid(), list.get(position).getsDesc(), list.get(position).getOpenInBrowser(), list.get(position).getAgencyBy(), list.get(position).getCuratedBy(), list.get(position).getEditedBy(), list.get(position).getReportedBy(), list.get(position).getTagName(), list.get(position).getTagSlug(), list.get(position).getScoreCard(), list.get(position).getBylineSlug());
                        }
                    }
                });

                userViewHolder.share.setOnClickListener(v -> {

                    // The title is chosen with the same rule as saving, but without replacing
                    // apostrophes.
                    if (category.equalsIgnoreCase("opinion") || category.equalsIgnoreCase("explained")) {
                        if (list.get(position).getTitleSlug().trim().equalsIgnoreCase("")) {
                            ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(), list.get(position).getsDesc(), mContext, list.get(position).getStitle(), list.get(position).getSlink(), list.get(position).getStoryId());
                        } else {
                            ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(), list.get(position).getsDesc(), mContext, list.get(position).getTitleSlug(), list.get(position).getSlink(), list.get(position).getStoryId());
                        }
                    } else {
                        ShareContent.shareWithDynamicLink(list.get(position).getSthumburl(), list.get(position).getsDesc(), mContext, list.get(position).getStitle(), list.get(position).getSlink(), list.get(position).getStoryId());
                    }

                    // Tracking runs after the share has started. Any failure here is swallowed and
                    // does not affect the share.
                    try {
                        //For MoEngage
                        MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED", list.get(position).getStoryId(),list.get(position).getdDate(), list.get(position).getStitle(),"NA", list.get(position).getScategory(),"NA", list.get(position).getSauthor(),"Author View","NA","NA","NO","NO","NO", list.get(position).getSlink(),"NO", IEApplication.db.isSaved(list.get(position).getStoryId()),list.get(position).getIsPremium(),list.get(position).getIsPaywall());
                    }catch (Exception e){}
                });
            } else if (holder instanceof LoadingViewHolder) {
                final LoadingViewHolder userViewHolder = (LoadingViewHolder) holder;
                // The loading row only shows an indeterminate spinner and binds no data.
                userViewHolder.progressBar.setIndeterminate(true);
            }
        }

        @Override
        public int getItemCount() {
            return (list == null) ? 0 : list.size();
        }

        /**
         * This must be called after a load-more completes, or the scroll listener never requests
         * another page.
         */
        public void setLoaded() {
            isLoading = false;
        }
    }

    /**
     * Holder for the row_load layout. It expects a ProgressBar with id progressBar1.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
