/*
 * Shows saved stories in a RecyclerView, with an optional spinner row at the end while more items
 * load. Rows live in bookmarkList: add and addAll append with one insert notice per item, while
 * setDataFromApi and setBookmarkList replace the contents and redraw everything. onBindViewHolder
 * fills each story row with its sponsor label, HTML title with premium icons, live badge, date,
 * thumbnail and bookmark icon. It wires taps to open the article, pass the save action to
 * SavedArticleListener, or share. The type of the last row depends on the isLoadingAdded flag, so
 * addLoadingFooter and removeLoadingFooter are meant to be called as a pair.
 */
package com.lanrinia.android.oldcode.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.singlearticle.SingleArticleDetail;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.ieapp.SingleArticlePage;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.TextviewRobotoCondensed;

import java.util.LinkedList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

/**
 * One list backs two row kinds: story rows, and a single loading row that can only be the last
 * element.
 */
public class SavedArticlesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Compared with "saved-articles" in intentSend: a match sends KEY_GA_SOURCE "Menu", and any
     * other value sends "Your Saves".
     */
    private String from;
    private String greyColor="#FF808080";
    private String textColor="#000000";
    private Activity activity;
    /**
     * Gets every field of a story when its save button is tapped, along with the bookmark icon
     * view so the icon can be updated.
     */
    private SavedArticleListener savedArticleListener;

    /**
     * When the footer is shown, its placeholder is a blank ItemModelStory stored as the last
     * element.
     */
    private List<ItemModelStory> bookmarkList;
    /**
     * View type codes returned by getItemViewType and switched on when holders are created and
     * bound.
     */
    private static final int LOADING = 0;
    private static final int ITEM = 1;
    /**
     * True while the last element of bookmarkList is the loading placeholder rather than a story.
     */
    private boolean isLoadingAdded = false;


    public SavedArticlesAdapter(Context context, String from, SavedArticleListener savedArticleListener) {
        this.context = context;
        this.from = from;
        this.savedArticleListener = savedArticleListener;
        bookmarkList = new LinkedList<>();
    }

    public void setData(String greyColor, String textColor, Activity activity){
        this.greyColor = greyColor;
        this.textColor = textColor;
        this.activity = activity;
    }

    /**
     * The flag is set before the append, so when RecyclerView asks for the new row's type,
     * position size-1 already maps to LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ItemModelStory());
    }

    /**
     * Clears the flag, then drops the last element. The list must not be empty: getItem(-1) would
     * throw. For example, with 10 stories plus the footer the size is 11, so index 10 is removed
     * and notifyItemRemoved(10) is sent.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = bookmarkList.size() - 1;
        ItemModelStory result = getItem(position);

        if (result != null) {
            bookmarkList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Notifies only the new last index. Remove the footer before appending, otherwise the
     * placeholder is no longer last and is bound as a story row.
     */
    public void add(ItemModelStory itemModelStory) {
        bookmarkList.add(itemModelStory);
        notifyItemInserted(bookmarkList.size() - 1);
    }

    /**
     * Sends one insert notice per item, so an empty list changes nothing.
     */
    public void addAll(List<ItemModelStory> itemModelStories) {
        for (ItemModelStory itemModelStory : itemModelStories) {
            add(itemModelStory);
        }
    }

    /**
     * Replaces the contents of the existing list and redraws all rows. isLoadingAdded is left as
     * it is, so it should be false here or the last story will take the loading type.
     */
    public void setDataFromApi(List<ItemModelStory> itemModelStories){
        bookmarkList.clear();
        bookmarkList.addAll(itemModelStories);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bookmarkList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with the flag set and 5 rows, position 4 gives LOADING and positions 0 to 3
        // give ITEM. With the flag clear, every row is ITEM.
        return (position == bookmarkList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size-1.
     */
    public ItemModelStory getItem(int position){
        return bookmarkList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType){
            case ITEM:
                // Inflated against parent for layout params but not attached, because RecyclerView
                // attaches the view itself.
                View view = layoutInflater.inflate(R.layout.category_item_layout, parent, false);
                viewHolder = new BookmarkViewHolder(view);
                break;
            case LOADING:
                View viewLoading = layoutInflater.inflate(R.layout.row_load, parent, false);
                viewHolder = new LoadingViewHolder(viewLoading);
                break;
        }
        return viewHolder;
    }

    /**
     * Keeps the caller's list object itself, so later add and remove calls also change that list.
     */
    public void setBookmarkList(List<ItemModelStory> bookmarkList) {
        this.bookmarkList = bookmarkList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The model is fetched before the switch, so the loading row also reads its blank
        // placeholder.
        ItemModelStory itemModelStory = bookmarkList.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) holder;
                //setting up is_sponser
                try {
                    // The label appears when is_sponsored is neither empty nor "no" in any case,
                    // and its value is rendered as HTML. A null value throws, and the empty catch
                    // swallows it.
                    if (!itemModelStory.getIs_sponsored().equalsIgnoreCase("") && !itemModelStory.getIs_sponsored().equalsIgnoreCase("no")) {
                        bookmarkViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        bookmarkViewHolder.tvSponsored.setText(Html.fromHtml(itemModelStory.getIs_sponsored()));
                    } else {
                        // Both hiding and clearing are needed because holders are reused for other
                        // stories.
                        bookmarkViewHolder.tvSponsored.setVisibility(View.GONE);
                        bookmarkViewHolder.tvSponsored.setText("");
                    }
                } catch (Exception e) {
                }

                //setting up inner text
                try {
                    if (itemModelStory.getStitle() != null) {
                        // HtmlResImageGetter turns an img src name into a drawable resource of the
                        // app, which is how the icon tags added below are drawn.
                        Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                .setHtml(itemModelStory.getStitle())
                                .setImageGetter(new HtmlResImageGetter(context)));
                        // Both flags must be non-null. Premium with paywall "no" appends
                        // premium_lock, premium with paywall "yes" appends premium, and any other
                        // pair keeps the plain title. For example, "YES" and "no" give the lock
                        // icon.
                        if (itemModelStory.getIsPremium() != null && itemModelStory.getIsPaywall() != null) {
                            if (itemModelStory.getIsPremium().equalsIgnoreCase("yes") && itemModelStory.getIsPaywall().equalsIgnoreCase("no")) {
                                spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                        .setHtml(itemModelStory.getStitle() + " <img src=\"premium_lock\"/>")
                                        .setImageGetter(new HtmlResImageGetter(context)));
                            }
                            if (itemModelStory.getIsPremium().equalsIgnoreCase("yes") && itemModelStory.getIsPaywall().equalsIgnoreCase("yes")) {
                                spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                        .setHtml(itemModelStory.getStitle() + " <img src=\"premium\"/>")
                                        .setImageGetter(new HtmlResImageGetter(context)));
                            }
                        }
                        bookmarkViewHolder.title.setText(spanned);
                    }
                } catch (Exception e) {
                }

                //Setting up page as live
                if (itemModelStory.getSguid() != null && (itemModelStory.getSguid().trim().equalsIgnoreCase("live1") || itemModelStory.getSguid().trim().equalsIgnoreCase("live2"))) {
                    // The live badge and ripple show when sguid, trimmed, equals live1 or live2 in
                    // any case. Glide plays the raw ripple resource in liveRipple.
                    bookmarkViewHolder.live.setVisibility(View.VISIBLE);
                    bookmarkViewHolder.liveRipple.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.raw.live_ripple).into(bookmarkViewHolder.liveRipple);
                } else {
                    bookmarkViewHolder.live.setVisibility(View.GONE);
                    bookmarkViewHolder.liveRipple.setVisibility(View.GONE);
                }

                // The raw date string is formatted by ShareContent.getDate before display.
                bookmarkViewHolder.date.setText(ShareContent.getDate(itemModelStory.getdDate()));
                bookmarkViewHolder.date.setVisibility(View.VISIBLE);

                //Setting up image
                try {
                    // Glide is called only for a non-empty URL that does not contain
                    // "default.png".
                    if (itemModelStory.getSthumburl() != null && !itemModelStory.getSthumburl().equalsIgnoreCase("") && !itemModelStory.getSthumburl().contains("default.png")) {
                        Glide.with(context).load(itemModelStory.getSthumburl()).into(bookmarkViewHolder.imageView);
                    }
                } catch (Exception e) {
                }

                // A tap on the row opens the article through intentSend, using the position, id
                // and title captured at bind time.
                bookmarkViewHolder.listItem.setOnClickListener(v -> intentSend(position, itemModelStory.getStoryId(), itemModelStory.getStitle()));

                try {
                    // The lookup key is the title with every apostrophe replaced by a space, the
                    // same key passed to the save listener below. Any non-zero result shows the
                    // filled bookmark icon.
                    if (IEApplication.db.isAvailable(itemModelStory.getStitle().replaceAll("'", " ")) != 0)
                        bookmarkViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    else
                        bookmarkViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                } catch (Exception e) {
                }
                // Arguments are positional Strings in the interface's order. The sTag is empty and
                // the pageName is "Bookmark Page", and the bookmark view and context go along so
                // the listener can change the icon.
                bookmarkViewHolder.save.setOnClickListener(v -> savedArticleListener.savedArticleData(itemModelStory.getArticleSection(), itemModelStory.getArticleCategory(), itemModelStory.getIsPremium(), itemModelStory.getIsPaywall(), itemModelStory.getStoryImage(), itemModelStory.getIs_sponsored(), itemModelStory.getFeaturedVideo(), itemModelStory.getByLine(), "", "Bookmark Page", bookmarkViewHolder.bookmark, context, itemModelStory.getStitle().replaceAll("'", " "), itemModelStory.getSlink(), itemModelStory.getdDate(), itemModelStory.getSauthor(), itemModelStory.getBigImage(), itemModelStory.getSthumburl(), itemModelStory.getScontent(), itemModelStory.getScategory(), itemModelStory.getStoryId(), itemModelStory.getRating(), itemModelStory.getAuthorSlug(), itemModelStory.getPubcity(), itemModelStory.getSguid(), itemModelStory.getsDesc(), itemModelStory.getOpenInBrowser(), itemModelStory.getAgencyBy(), itemModelStory.getCuratedBy(), itemModelStory.getEditedBy(), itemModelStory.getReportedBy(), itemModelStory.getTagName(), itemModelStory.getTagSlug(), itemModelStory.getScoreCard(), itemModelStory.getBylineSlug()));

                bookmarkViewHolder.share.setOnClickListener(v -> {
                    // The share runs first, then the analytics event is logged. Errors in logging
                    // are swallowed, so they never undo the share.
                    ShareContent.shareWithDynamicLink(itemModelStory.getSthumburl(), itemModelStory.getsDesc(),
                            context, itemModelStory.getStitle(), itemModelStory.getSlink(), itemModelStory.getStoryId());
                    try {
                        // Sends fixed "NA", "NO" and "YES" values for fields this screen does not
                        // fill, tags the source "Saved articles", and includes the current saved
                        // state from the database.
                        MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", itemModelStory.getStoryId(), itemModelStory.getdDate(), itemModelStory.getStitle(), "NA", itemModelStory.getScategory(), "NA",
                                itemModelStory.getSauthor(), "Saved articles", "NA", "NA", "NO", "NO", "NO", itemModelStory.getSlink(), "YES",
                                IEApplication.db.isSaved(itemModelStory.getStoryId()), itemModelStory.getIsPremium(), itemModelStory.getIsPaywall());
                    } catch (Exception e) {
                    }
                });

                break;

            // A loading row only needs its spinner made visible.
            case LOADING:
                ((LoadingViewHolder)holder).progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the screen by whether the database reports content for this title. If it does,
     * SingleArticlePage opens with position 0 and the title. If not, SingleArticleDetail opens
     * with the adapter position and storyID. context must be an Activity, because of the casts
     * below.
     */
    protected void intentSend(int position, String storyId, String title) {
        boolean check=IEApplication.db.isContentAvailable(title);

        if (check) {
            Intent intent= new Intent(context, SingleArticlePage.class);
            intent.putExtra("category", "bookmark");
            intent.putExtra("position", 0);
            intent.putExtra("title", title);
            intent.putExtra("from", "bookmark");
            intent.putExtra("source", "bookmark");
            if(from.equalsIgnoreCase("saved-articles"))
                intent.putExtra("KEY_GA_SOURCE", "Menu");
            else
                intent.putExtra("KEY_GA_SOURCE", "Your Saves");
            // overridePendingTransition(0, 0) turns off the window animation, which is why context
            // is cast to Activity.
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(0, 0);
        }
        else {

            Intent intent= new Intent(context, SingleArticleDetail.class);
            intent.putExtra("category", "bookmark");
            intent.putExtra("position", position);
            intent.putExtra("storyID", storyId);
            intent.putExtra("redirectFrom", "bookmarkTab");
            intent.putExtra("from", "bookmark");
            intent.putExtra("source", "bookmark");
            if(from.equalsIgnoreCase("saved-articles"))
                intent.putExtra("KEY_GA_SOURCE", "Menu");
            else
                intent.putExtra("KEY_GA_SOURCE", "Your Saves");
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Inflates bookmark_toast with no parent, puts the message in its text view, and shows it
     * centred for a short time.
     */
    public void showCustomToast(Context context, String message) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.bookmark_toast, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(message);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Looks up each child view once per inflated row. The casts only succeed if
     * category_item_layout uses these widget classes for these ids.
     */
    class BookmarkViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, bookmark, liveRipple;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout share,save,listItem;
        TextView tvSponsored, live, tvPremium;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            title = (TextviewPTSerifBold) itemView.findViewById(R.id.title);
            date = (TextviewRobotoCondensed) itemView.findViewById(R.id.date);
            share = (LinearLayout) itemView.findViewById(R.id.share);
            save = (LinearLayout) itemView.findViewById(R.id.save);
            listItem = (LinearLayout) itemView.findViewById(R.id.listItem);
            tvSponsored = (TextView) itemView.findViewById(R.id.tvSponsored);
            tvPremium = (TextView) itemView.findViewById(R.id.tvPremium);
            liveRipple = (ImageView) itemView.findViewById(R.id.liveRipple);
            live = (TextView) itemView.findViewById(R.id.live);
            bookmark = (ImageView) itemView.findViewById(R.id.bookmark);
        }
    }

    /**
     * Holds the spinner from row_load, which is shown for the footer row.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder{

        private ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    //Callback for the save action on a saved article
    public interface SavedArticleListener{
        /**
         * Every parameter is a positional String apart from the bookmark view and context, so
         * swapping two of them still compiles. The call in onBindViewHolder must follow this order
         * exactly.
         */
        void savedArticleData(String articleSection, String articleCategory, String isPremium, String isPaywall,
                              String storyImage, String is_sponsored, String featuredVideo, String byLine,
                              String sTag, String pageName, ImageView bookmark, Context context,
                              String stitle, String slink, String d_date, String sauthor, String bigImage,
                              String sthumburl, String scontent, String scategory, String storyId, String rating,
                              String authorSlug, String pubcity, String sguid, String sDesc, String openInBrowser,
                              String agencyBy, String curatedBy, String editedBy, String reportedBy, String tagName, String tagSlug, String scoreCard, String bylineSlug);
    }
}
