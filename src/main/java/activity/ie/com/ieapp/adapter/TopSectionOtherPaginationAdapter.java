/*
 * Shows a section's story list, such as a home-page tab, as a RecyclerView with an optional
 * spinner row at the end, fed page by page through add, addAll, addLoadingFooter and
 * removeLoadingFooter. The isLoadingAdded flag makes getItemViewType treat the last entry as the
 * spinner. Binding a story row fills the premium, sponsored and live badges, the title, date,
 * thumbnail and bookmark icon, and wires row, save and share clicks. The source and category given
 * to setData label analytics, bookmarks and the SingleArticlePage launch made in intentSend.
 * setData must therefore be called before rows can be clicked.
 */
package activity.ie.com.ieapp.adapter;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SingleArticlePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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

public class TopSectionOtherPaginationAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private boolean isLoadingAdded = false;
    private List<ItemModelStory> list;
    private Activity activity;
    /**
     * source and category are joined as "source:category" for the analytics labels and the
     * KEY_GA_SOURCE extra; category is also sent to SingleArticlePage and to bookmarkFragment.
     */
    private String greyColor = "#FF808080", source, category;
    private String textColor = "#000000", lpapUrl;
    /**
     * Time of the last accepted row click in SystemClock.elapsedRealtime milliseconds; starting at
     * 0 lets the first click through.
     */
    private long mLastClickTime = 0;
    private static final int ITEM = 1;
    private static final int LOADING = 0;


    public TopSectionOtherPaginationAdapter(Context context) {
        this.context = context;
        // LinkedList makes appends cheap, but each list.get by position walks the list from one
        // end.
        list = new LinkedList<>();
    }

    /**
     * Stores colors, the launching Activity and the analytics labels; intentSend dereferences
     * activity, so this must run before any row click.
     */
    public void setData(String greyColor, String textColor, String lpapUrl, Activity activity, String source, String category) {
        this.greyColor = greyColor;
        this.textColor = textColor;
        this.lpapUrl = lpapUrl;
        this.activity = activity;
        this.source = source;
        this.category = category;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // getItemViewType only returns ITEM or LOADING; any other view type would leave this null.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {

            case ITEM:
                View view = inflater.inflate(R.layout.top_section_other_layout_item, parent, false);
                viewHolder = new TopSectionOtherViewHolder(view);
                break;
            case LOADING:
                View loadingView = inflater.inflate(R.layout.row_load, parent, false);
                viewHolder = new LoadingViewHolder(loadingView);
                break;
        }

        return viewHolder;
    }

    /**
     * Gates the premium impression analytics in onBindViewHolder; while it is false, binding logs
     * nothing for premium stories.
     */
    boolean isVisible = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        final int i = position;


        // The footer placeholder is an empty ItemModelStory, so this read works for both row
        // types; its fields are only used in the ITEM branch.
        ItemModelStory result = list.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final TopSectionOtherViewHolder finalViewHolder = ((TopSectionOtherViewHolder) holder);
                // When enabled, this runs on every bind, so a premium story logs a new impression
                // each time its row is rebound.
                if (isVisible) {
                    if (result.getIsPremium() != null && result.getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(context, source + ":" + category, "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(context, "PREMIUM_CONTENT", "Story Impression", source + ":" + category);
                    }
                }

                // Badge text comes from the PREMIUM_TEXT preference and defaults to "Premium"; a
                // null or non-"yes" flag hides the badge, so recycled rows are reset.
                if (result.getIsPremium() != null) {
                    if (result.getIsPremium().equalsIgnoreCase("yes")) {
                        finalViewHolder.tvPremium.setVisibility(View.VISIBLE);
                        String premiumTxt = SharedPrefManager.read("PREMIUM_TEXT", "Premium");
                        finalViewHolder.tvPremium.setText(premiumTxt);
                    } else
                        finalViewHolder.tvPremium.setVisibility(View.GONE);

                } else
                    finalViewHolder.tvPremium.setVisibility(View.GONE);


                // A non-empty sponsored value is shown as HTML. A null or empty value hides the
                // label and clears its text, so a recycled row does not show the previous story's
                // sponsor.
                if (result.getIs_sponsored() != null) {
                    if (!result.getIs_sponsored().equalsIgnoreCase("")) {
                        finalViewHolder.tvSponsored.setVisibility(View.VISIBLE);
                        finalViewHolder.tvSponsored.setText(Html.fromHtml(result.getIs_sponsored()));
                    } else {
                        finalViewHolder.tvSponsored.setVisibility(View.GONE);
                        finalViewHolder.tvSponsored.setText("");
                    }

                } else {
                    finalViewHolder.tvSponsored.setVisibility(View.GONE);
                    finalViewHolder.tvSponsored.setText("");
                }
                // The title uses getTitleSlug, not getStitle, parsed with FROM_HTML_MODE_LEGACY on
                // API 24 and later and with the single-argument fromHtml below that; a null slug
                // leaves the title text as it was.
                if (result.getTitleSlug() != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        finalViewHolder.title.setText(Html.fromHtml(result.getTitleSlug(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        finalViewHolder.title.setText(Html.fromHtml(result.getTitleSlug()));
                    }
                }



                // Stories that IEApplication.db reports as existing get greyColor; all others use
                // the R.color.black resource rather than the textColor field.
                if (IEApplication.db.isStoryIdExist(result.getStoryId()))
                    finalViewHolder.title.setTextColor(Color.parseColor(greyColor));
                else
                    finalViewHolder.title.setTextColor(context.getResources().getColor(R.color.black));

                finalViewHolder.date.setText(ShareContent.getDate(result.getdDate()));
                finalViewHolder.date.setVisibility(View.VISIBLE);

                // A trimmed, case-insensitive sguid of live1 or live2 shows the live label and the
                // animated ripple; every other case hides both for recycled rows.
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
                // Null or empty URLs and any URL containing default.png are skipped; a Glide
                // exception is ignored so the row still binds.
                if (result.getSthumburl() != null) {
                    if (!result.getSthumburl().equalsIgnoreCase("") && !result.getSthumburl().contains("default.png")) {
                        try {
                            Glide.with(context).load(result.getSthumburl()).into(finalViewHolder.imageView);
                        } catch (Exception ignored) {
                        }
                    }
                }

                ((TopSectionOtherViewHolder) holder).listItem
                        .setOnClickListener(v -> intentSend(i));
                // The bookmark icon is set only when the title is non-null. It is looked up with
                // apostrophes replaced by spaces, the same form passed to bookmarkFragment on
                // save.
                if (result.getStitle() != null) {
                    int c = IEApplication.db.isAvailable(result.getStitle().replaceAll("'", " "));
                    if (c != 0)
                        finalViewHolder.bookmark.setBackgroundResource(R.drawable.bookmarked);
                    else
                        finalViewHolder.bookmark.setBackgroundResource(R.drawable.bookmark_grey);
                }

                // Passes every story field to ShareContent.bookmarkFragment with this adapter's
                // category and the source label "Home Page", plus this row's bookmark icon.
                finalViewHolder.save.setOnClickListener(v -> ShareContent.bookmarkFragment(result.getArticleSection(), result.getArticleCategory(), result.getIsPremium(), result.getIsPaywall(), result.getStoryImage(), result.getIs_sponsored(), result.getFeaturedVideo(), result.getByLine(), category, "Home Page", finalViewHolder.bookmark, context, result.getStitle().replaceAll("'", " "), result.getSlink(), result.getdDate(), result.getSauthor(), result.getBigImage(), result.getSthumburl(), result.getScontent(), result.getScategory(), result.getStoryId(), result.getRating(), result.getAuthorSlug(), result.getPubcity(), result.getSguid(), result.getsDesc(), result.getOpenInBrowser(), result.getAgencyBy(), result.getCuratedBy(), result.getEditedBy(), result.getReportedBy(), result.getTagName(), result.getTagSlug(), result.getScoreCard(), result.getBylineSlug()));

                finalViewHolder.share.setOnClickListener(v -> {

                    ShareContent.shareWithDynamicLink(result.getSthumburl(), result.getsDesc(), context, result.getStitle(), result.getSlink(), result.getStoryId());

                            // Logs the share with fixed "Cities" and "Listing View" labels; an
                            // analytics exception is ignored because sharing has already started.
                            try {
                                MoEngageTab.setMoEngageTapArticleShared(context, "ARTICLE_SHARED", result.getStoryId(), result.getdDate(), result.getStitle(), "NA", "Cities", "NA", result.getSauthor(), "Listing View", "NA", "NA", "NO", "NO", "NO", result.getSlink(), "NO", IEApplication.db.isSaved(result.getStoryId()), result.getIsPremium(), result.getIsPaywall());
                            } catch (Exception ignored) {
                            }


                });
                break;

            case LOADING:
                ((LoadingViewHolder) holder).progressBar.setVisibility(View.VISIBLE);

                break;

        }

    }

    /**
     * position is the adapter position captured when the row was bound; it is sent as the
     * "position" extra and used to find the story id after launch.
     */
    protected void intentSend(int position) {
        /**
         * Ignores clicks that come within two seconds of the previous one.
         */
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(activity, SingleArticlePage.class);
        intent.putExtra("category", category);
        intent.putExtra("position", position);
        intent.putExtra("from", "story");
        intent.putExtra("source", "home");
        // Uses the same "source:category" label as the impression analytics, so the article page
        // reports the same origin.
        intent.putExtra("KEY_GA_SOURCE", source + ":" + category);
        intent.putExtra("isFirstTab", "no");
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        // Runs after the launch and reads list at the captured position, so the list must still
        // hold that story at that index.
        HomePageActivity.setArticleRead(list.get(position).getStoryId());

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the spinner only while isLoadingAdded is set. For example, with 21
        // entries and a footer, l is 20, so position 20 is LOADING and 0 to 19 are ITEM.
        int l = list.size() - 1;
        if (position == l && isLoadingAdded) {
            return LOADING;
        } else {
            return ITEM;
        }
    }

    /**
     * Holds the views of top_section_other_layout_item, looked up once per holder so that each
     * bind only sets values.
     */
    public class TopSectionOtherViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        TextView tvSponsored, tvPremium, live;
        LinearLayout listItem, save, share;
        ImageView bookmark, liveRipple;

        public TopSectionOtherViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            save =  itemView.findViewById(R.id.save);
            share =  itemView.findViewById(R.id.share);
            listItem =  itemView.findViewById(R.id.listItem);
            bookmark =  itemView.findViewById(R.id.bookmark);
            tvSponsored =  itemView.findViewById(R.id.tvSponsored);
            tvPremium =  itemView.findViewById(R.id.tvPremium);
            liveRipple = (ImageView) itemView.findViewById(R.id.liveRipple);
            live = (TextView) itemView.findViewById(R.id.live);

        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar1);
        }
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

    public void addLoadingFooter() {
        // The flag is set before the empty entry is appended, so that entry is already the LOADING
        // row when it is bound.
        isLoadingAdded = true;
        add(new ItemModelStory());
    }

    /**
     * Clears the flag and drops the last entry. Call it before addAll for the next page; otherwise
     * the placeholder stays among the stories and the newest story takes the spinner slot.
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

}
