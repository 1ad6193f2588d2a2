/*
 * Shows paged search results as a RecyclerView list of story rows, with an optional spinner row at
 * the end. Callers append pages through add and addAll, and bracket each page load with
 * addLoadingFooter and removeLoadingFooter. The isLoadingAdded flag makes getItemViewType treat
 * the last entry as the spinner. Binding a story row fills the title, date, thumbnail, premium and
 * live badges and the bookmark icon, the last from IEApplication.db, and wires row, save and share
 * clicks. Row clicks go through intentSend, which opens SingleArticlePage from the Activity given
 * to setData, so setData must run before rows can be clicked.
 */
package activity.ie.com.ieapp.adapter;

import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SingleArticlePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ie.bean.ItemModelStory;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewPTSerifBold;
import com.ie.utility.TextviewRobotoCondensed;
import com.ie.utility.Util;

import java.util.LinkedList;
import java.util.List;

public class SearchPaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for story rows, while LOADING (0) marks the spinner footer; onCreateViewHolder and
     * onBindViewHolder both switch on these two values.
     */
    private static final int ITEM = 1;
    private static final int LOADING = 0;
    private Context context;
    /**
     * True while the last entry in list is the empty placeholder appended by addLoadingFooter;
     * getItemViewType reads it to pick the spinner row.
     */
    private boolean isLoadingAdded = false;
    private List<ItemModelStory> list;
    /**
     * Both colors go through Color.parseColor on every bind, so they must be valid color strings
     * such as this #AARRGGBB default.
     */
    private String greyColor = "#FF808080";
    private String textColor = "#000000";
    private Activity activity;
    /**
     * Time of the last accepted row click in SystemClock.elapsedRealtime milliseconds; starting at
     * 0 lets the first click through.
     */
    private long mLastClickTime = 0;
    /**
     * Saved-articles counter view handed to ShareContent.bookmarkHome when a save button is
     * pressed; it stays null until setData is called.
     */
    TextView savedCount;

    /**
     * Supplies the title colors, the Activity used to launch articles and the saved counter;
     * intentSend and the save handler read these fields, so call this before rows can be clicked.
     */
    public void setData(String greyColor, String textColor, Activity activity, TextView savedCount) {
        this.greyColor = greyColor;
        this.textColor = textColor;
        this.activity = activity;
        this.savedCount = savedCount;
    }

    public SearchPaginationAdapter(Context context) {
        this.context = context;
        // LinkedList makes appends cheap, but each list.get in onBindViewHolder walks the list
        // from one end.
        list = new LinkedList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns ITEM or LOADING; any other view type would leave this null.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View view = inflater.inflate(R.layout.category_item_layout, parent, false);
                viewHolder = new SearchPaginationViewHolder(view);
                break;
            case LOADING:
                View loadingView = inflater.inflate(R.layout.row_load, parent, false);
                viewHolder = new LoadingViewHolder(loadingView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int i = position;
        // The footer placeholder is an empty ItemModelStory, so this read works for both row
        // types; its fields are only used in the ITEM branch.
        ItemModelStory result = list.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final SearchPaginationViewHolder finalViewHolder = (SearchPaginationViewHolder) holder;
                // Badge text comes from the PREMIUM_TEXT preference and defaults to "Premium"; an
                // exception here, such as from a null flag, is printed and binding carries on.
                try {
                    if (result.getIsPremium().equalsIgnoreCase("yes")) {
                        finalViewHolder.tvPremium.setVisibility(View.VISIBLE);
                        String premiumTxt = SharedPrefManager.read("PREMIUM_TEXT", "Premium");
                        finalViewHolder.tvPremium.setText(premiumTxt);
                    } else
                        finalViewHolder.tvPremium.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs on every bind, so a premium story logs a new impression each time its row
                // is rebound while scrolling.
                if (result.getIsPremium() != null) {
                    if (result.getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(context, "Search:Search", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(context, "PREMIUM_CONTENT", "Story Impression", "Search:Search");
                    }
                }
                // A trimmed, case-insensitive sguid of live1 or live2 shows the live label and the
                // animated ripple; every other case hides both, so a recycled row does not keep
                // the previous story's badge.
                if (result.getSguid() != null) {
                    if ((result.getSguid().trim().equalsIgnoreCase("live1")) || (result.getSguid().trim().equalsIgnoreCase("live2"))) {
                        finalViewHolder.live.setVisibility(View.VISIBLE);
                        finalViewHolder.liveRipple.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(R.raw.live_ripple)
                                .into(finalViewHolder.liveRipple);
                    } else {
                        finalViewHolder.live.setVisibility(View.GONE);
                        finalViewHolder.liveRipple.setVisibility(View.GONE);
                    }
                } else {
                    finalViewHolder.live.setVisibility(View.GONE);
                    finalViewHolder.liveRipple.setVisibility(View.GONE);
                }

                finalViewHolder.title.setText(Html.fromHtml(result.getStitle()));

                // The title is drawn in greyColor when IEApplication.db reports the story id as
                // existing, otherwise in textColor.
                if (IEApplication.db.isStoryIdExist(result.getStoryId())) {
                    finalViewHolder.title.setTextColor(Color.parseColor(greyColor));
                } else {
                    finalViewHolder.title.setTextColor(Color.parseColor(textColor));

                }

                finalViewHolder.date.setText(ShareContent.getDate(result.getdDate()));
                finalViewHolder.date.setVisibility(View.VISIBLE);

                // Empty URLs and any URL containing default.png are not loaded; exceptions,
                // including one from a null URL, are swallowed so the rest of the row still binds.
                try {
                    if (!result.getSthumburl().equalsIgnoreCase("") && !result.getSthumburl().contains("default.png"))
                        Glide.with(context).load(result.getSthumburl()).into(finalViewHolder.imageView);
                } catch (Exception e) {
                }

                ((SearchPaginationViewHolder) holder).listItem.setOnClickListener(v -> intentSend(i, result.getStoryId()));
                // The bookmark state is looked up by title with apostrophes replaced by spaces,
                // the same form passed to bookmarkHome on save, so the icon matches the stored
                // entry.
                try {
                    int c = IEApplication.db.isAvailable(result.getStitle().replaceAll("'", " "));
                    if (c != 0)
                        finalViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    else
                        finalViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                } catch (Exception ignored) {
                }

                // Passes every story field to ShareContent.bookmarkHome with the source label
                // "Search View", together with the savedCount view and this row's bookmark icon.
                finalViewHolder.save.setOnClickListener(v -> ShareContent.bookmarkHome(result.getArticleSection(), result.getArticleCategory(), result.getIsPremium(), result.getIsPaywall(), result.getStoryImage(), result.getIs_sponsored(), result.getFeaturedVideo(), result.getByLine(), savedCount, result.getScategory(), "Search View", finalViewHolder.bookmark, context, result.getStitle().replaceAll("'", " "), result.getSlink(), result.getdDate(), result.getSauthor(), result.getBigImage(), result.getSthumburl(), result.getScontent(), result.getScategory(), result.getStoryId(), result.getRating(), result.getAuthorSlug(), result.getPubcity(), result.getSguid(), result.getsDesc(), result.getOpenInBrowser(), result.getAgencyBy(), result.getCuratedBy(), result.getEditedBy(), result.getReportedBy(), result.getTagName(), result.getTagSlug(), result.getScoreCard(), result.getBylineSlug()));

                finalViewHolder.share.setOnClickListener(v -> {

                    ShareContent.shareWithDynamicLink(result.getSthumburl(), result.getsDesc(), context, result.getStitle(), result.getSlink(), result.getStoryId());

                    try {
                        // Sharing has already started above, so an analytics exception is ignored
                        // and cannot undo it.
                        MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", result.getStoryId(), result.getdDate(), result.getStitle(), "NA", result.getScategory(), "NA", result.getSauthor(), "Search View", "NA", "NA", "NO", "NO", "NO", result.getSlink(), "NO", IEApplication.db.isSaved(result.getStoryId()), result.getIsPremium(), result.getIsPaywall());
                    } catch (Exception ignored) {
                    }

                });
                break;

            case LOADING:
                ((LoadingViewHolder) holder).progressBar.setVisibility(View.VISIBLE);

                break;
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the spinner only while isLoadingAdded is set. For example, with 11
        // entries and a footer, position 10 is LOADING and positions 0 to 9 are ITEM.
        return (position == list.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * storyId must parse with Integer.parseInt, because the article page receives it as an int
     * "id" extra; a non-numeric id throws NumberFormatException.
     */
    protected void intentSend(int position, String storyId) {
        /**
         * Ignores clicks that come within two seconds of the previous one.
         */
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(activity, SingleArticlePage.class);
        intent.putExtra("from", "search");
        intent.putExtra("source", "search");
        intent.putExtra("KEY_GA_SOURCE", "Search:Search");
        intent.putExtra("id", Integer.parseInt(storyId));
        activity.startActivity(intent);
        // Zero animation resources turn off the activity transition.
        activity.overridePendingTransition(0, 0);

    }

    public void add(ItemModelStory mc) {
        list.add(mc);
        // Notifies a single insertion at the new last index; addAll repeats this once per item.
        notifyItemInserted(list.size() - 1);
    }

    public void addAll(List<ItemModelStory> mcList) {
        for (ItemModelStory mc : mcList) {
            add(mc);
        }
    }

    /**
     * The flag is set before the empty entry is appended, so the RecyclerView sees that entry as
     * the LOADING row when it binds it.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ItemModelStory());
    }

    /**
     * Clears the flag and drops the last entry. Call it before addAll for the next page; otherwise
     * the placeholder sits among the stories and the newest story takes the spinner slot.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = list.size() - 1;
        ItemModelStory item = getItem(position);

        if (item != null) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    public ItemModelStory getItem(int position) {
        return list.get(position);
    }

    /**
     * Holds the views of category_item_layout, looked up once per holder so that each bind only
     * sets values.
     */
    public class SearchPaginationViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout listItem, save, share;
        ImageView bookmark;
        TextView tvPremium, live;
        ImageView liveRipple;

        public SearchPaginationViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            title = (TextviewPTSerifBold) itemView.findViewById(R.id.title);
            date = (TextviewRobotoCondensed) itemView.findViewById(R.id.date);
            save = (LinearLayout) itemView.findViewById(R.id.save);
            share = (LinearLayout) itemView.findViewById(R.id.share);
            listItem = (LinearLayout) itemView.findViewById(R.id.listItem);
            bookmark = (ImageView) itemView.findViewById(R.id.bookmark);
            tvPremium = (TextView) itemView.findViewById(R.id.tvPremium);
            liveRipple = (ImageView) itemView.findViewById(R.id.liveRipple);
            live = (TextView) itemView.findViewById(R.id.live);

        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }
}
