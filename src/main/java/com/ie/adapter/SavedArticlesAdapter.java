/*
 * Shows saved stories as a RecyclerView list that setBookmarkList supplies and refreshes. Each
 * bind sets the premium, sponsored and live badges, the HTML title, the date and the thumbnail. It
 * also sets the bookmark icon from a database lookup on the story title. Tapping a row opens
 * SingleArticlePage in bookmark mode with the row's position. The save button passes every field
 * of the story to SavedArticleListener, and the share button starts a dynamic-link share and then
 * records an analytics event. MyMenuItemClickListener maps popup menu ids to share channels for
 * one fixed position.
 */
package com.ie.adapter;

import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SingleArticlePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ie.bean.ItemModelStory;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewPTSerifBold;
import com.ie.utility.TextviewRobotoCondensed;

import java.util.List;

public class SavedArticlesAdapter extends RecyclerView.Adapter<SavedArticlesAdapter.MyViewHolder> {
    /**
     * The list of saved stories, set only through setBookmarkList. getItemCount, onBindViewHolder
     * and the menu listener all read it directly.
     */
    private List<ItemModelStory> List;
    private Context context;
    private SavedArticleListener savedArticleListener;
    /**
     * Chooses the analytics source sent with a row tap: "saved-articles" (any case) gives "Menu",
     * and any other value gives "Your Saves".
     */
    private String from;

    public SavedArticlesAdapter(Context context, String from, SavedArticleListener savedArticleListener) {
        this.context = context;
        this.from = from;
        this.savedArticleListener = savedArticleListener;
    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    /**
     * The intent carries only the row position and fixed "bookmark" labels, not the story itself.
     * The context must be an Activity for the cast that turns off the transition animation.
     */
    protected void intentsend(int position) {

        Activity act = (Activity) context;

        Intent intent = new Intent(context, SingleArticlePage.class);

        intent.putExtra("category", "bookmark");
        intent.putExtra("position", position);
        intent.putExtra("from", "bookmark");
        intent.putExtra("source", "bookmark");
        if (from.equalsIgnoreCase("saved-articles"))
            intent.putExtra("KEY_GA_SOURCE", "Menu");
        else
            intent.putExtra("KEY_GA_SOURCE", "Your Saves");
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);

    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ItemModelStory story = List.get(position);

        // Any exception here, such as a missing premium or sponsored value, is ignored, and the
        // rest of the row still binds.
        try {
            if (story.getIsPremium().equalsIgnoreCase("yes")) {
                holder.tvPremium.setVisibility(View.VISIBLE);
                // The badge text comes from the stored PREMIUM_TEXT preference, with the string
                // resource as the default.
                holder.tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", context.getString(R.string.premium)));
            } else {
                holder.tvPremium.setVisibility(View.GONE);
            }

            // Sponsored text that is not empty is rendered as HTML. Otherwise the text is also
            // cleared, so a recycled row shows no leftover label.
            if (!story.getIs_sponsored().equalsIgnoreCase("")) {
                holder.tvSponsored.setVisibility(View.VISIBLE);
                holder.tvSponsored.setText(Html.fromHtml(story.getIs_sponsored()));
            } else {
                holder.tvSponsored.setVisibility(View.GONE);
                holder.tvSponsored.setText("");
            }
        } catch (Exception ignored) {
        }

        // After trimming and ignoring case, only "live1" or "live2" count as live. A null id
        // counts as not live. The ripple is an animated raw resource loaded through Glide.
        if(story.getSguid()!=null && (story.getSguid().trim().equalsIgnoreCase("live1") || story.getSguid().trim().equalsIgnoreCase("live2") ))
        {
            holder.live.setVisibility(View.VISIBLE);
            holder.liveRipple.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.raw.live_ripple).into(holder.liveRipple);
        }else
        {
            holder.live.setVisibility(View.GONE);
            holder.liveRipple.setVisibility(View.GONE);
        }

        // API 24 and above pass FROM_HTML_MODE_LEGACY. Older versions use the one-argument
        // fromHtml that those releases offer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.title.setText(Html.fromHtml(story.getStitle(), Html.FROM_HTML_MODE_LEGACY));
        else
            holder.title.setText(Html.fromHtml(story.getStitle()));

        holder.date.setText(ShareContent.getDate(story.getdDate()));
        holder.date.setVisibility(View.VISIBLE);

        try {
            // A thumbnail is loaded only when the URL is not empty and does not contain
            // "default.png". Otherwise no load is started for this bind.
            if (!story.getSthumburl().equalsIgnoreCase("") && !story.getSthumburl().contains("default.png"))
                Glide.with(context).load(story.getSthumburl()).into(holder.imageView);
        } catch (Exception ignored) {
        }

        // The position is captured when the row is bound and then handed to intentsend on tap.
        holder.listItem.setOnClickListener(v -> intentsend(position));

        try {
            // Apostrophes in the title become spaces before the lookup, the same change made to
            // the title passed to the listener below. Any non-zero result shows the bookmarked
            // icon, and zero shows the grey one.
            if (IEApplication.db.isAvailable(story.getStitle().replaceAll("'", " ")) != 0)

                holder.bookmark.setBackgroundResource(R.drawable.bookmarked);
            else
                holder.bookmark
                        .setBackgroundResource(R.drawable.bookmark_grey);
        } catch (Exception ignored) {
        }

        // Forwards the whole story with an empty key name and the "Bookmark Page" source. The
        // bookmark ImageView and the context are passed so the listener can act on the row. Note
        // the ordering: bigImage gets the big image and bigImageNew gets the thumbnail URL.
        holder.save.setOnClickListener(v -> savedArticleListener.savedArticleData(story.getArticleSection(), story.getArticleCategory(),
                story.getIsPremium(), story.getIsPaywall(), story.getStoryImage(), story.getIs_sponsored(), story.getFeaturedVideo(),
                story.getByLine(), "", "Bookmark Page", holder.bookmark, context, story.getStitle().replaceAll("'", " "),
                story.getSlink(), story.getdDate(), story.getSauthor(), story.getBigImage(), story.getSthumburl(),
                story.getScontent(), story.getScategory(), story.getStoryId(), story.getRating(), story.getAuthorSlug(),
                story.getPubcity(), story.getSguid(), story.getsDesc(), story.getOpenInBrowser(), story.getAgencyBy(),
                story.getCuratedBy(), story.getEditedBy(), story.getReportedBy(), story.getTagName(), story.getTagSlug(),
                story.getScoreCard(), story.getBylineSlug()));


        holder.share.setOnClickListener(v -> {

            // The share starts before the analytics event. Any failure while building the event is
            // ignored and does not undo the share. The event reuses the saved-state lookup by
            // story id.
            ShareContent.shareWithDynamicLink(story.getSthumburl(), story.getsDesc(), context, story.getStitle(),
                    story.getSlink(), story.getStoryId());
            try {

                MoEngageTab.setMoEngageTapArticleShared
                        (context, "ARTICLE_SHARED", story.getStoryId(),
                                story.getdDate(), story.getStitle(), "NA", story.getScategory(), "NA",
                                story.getSauthor(), "Saved articles", "NA", "NA", "NO", "NO", "NO",
                                story.getSlink(), "YES", IEApplication.db.isSaved(story.getStoryId()),
                                story.getIsPremium(), story.getIsPaywall());
            } catch (Exception ignored) {
            }

        });

    }

    @Override
    public SavedArticlesAdapter.MyViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        // Inflated with the parent but not attached, so that RecyclerView can attach the row
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_layout, parent, false);
        return new SavedArticlesAdapter.MyViewHolder(itemView);
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to it show up on the
     * next bind. notifyDataSetChanged rebinds every visible row.
     */
    public void setBookmarkList(List<ItemModelStory> list) {
        this.List = list;
        this.notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextviewPTSerifBold title;
        TextviewRobotoCondensed date;
        LinearLayout save;
        LinearLayout share;
        LinearLayout listItem;
        TextView tvSponsored;
        TextView tvPremium;
        ImageView liveRipple;
        TextView live;
        ImageView bookmark;

        MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(com.facebook.R.id.image);
            title = (TextviewPTSerifBold) view.findViewById(com.comscore.R.id.title);
            date = (TextviewRobotoCondensed) view.findViewById(R.id.date);
            save = (LinearLayout) view.findViewById(R.id.save);
            share = (LinearLayout) view.findViewById(R.id.share);
            listItem = (LinearLayout) view.findViewById(R.id.listItem);
            tvSponsored = (TextView) view.findViewById(R.id.tvSponsored);
            tvPremium = (TextView) view.findViewById(R.id.tvPremium);
            liveRipple = view.findViewById(R.id.liveRipple);
            live = view.findViewById(R.id.live);
            bookmark = view.findViewById(R.id.bookmark);
        }
    }

    /**
     * Builds a short toast centred on screen from the bookmark_toast layout, with the given text
     * in its text view.
     */
    public void showCustomToast(Context context, String result) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.bookmark_toast, null);

        TextView toastTv = (TextView) layout.findViewById(com.comscore.R.id.text);
        toastTv.setText(result);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * A single callback that receives every story field, plus the bookmark icon view and context
     * of the tapped row.
     */
    public interface SavedArticleListener {
        void savedArticleData(String articleSection, String articleCategory,
                              String isPremium,
                              String isPaywall,
                              String storyImage,
                              String is_sponsored,
                              String featuredVideo,
                              String byLine,
                              String keyName,
                              String keySource,
                              ImageView imgView,
                              Context context,
                              String keyTitle,
                              String keyLink,
                              String keyDate,
                              String keyAuthor,
                              String bigImage,
                              String bigImageNew,
                              String keyContent,
                              String keyCategory,
                              String keyStoryId,
                              String keyRating,
                              String keyAuthorSlug,
                              String keyPubCity,
                              String keySguId,
                              String keysDesc,
                              String inBrowser,
                              String keyAgency,
                              String keyCurated,
                              String keyEdited,
                              String keyReported,
                              String keyTagName,
                              String keyTagSlug,
                              String keyScoreCard,
                              String keyBylineSlug
        );
    }

    /**
     * The position is fixed when the listener is made. The switch returns true for the four share
     * ids. It returns false for any other id, or when a share call throws.
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        int position;

        public MyMenuItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            try {
                switch (menuItem.getItemId()) {
                    case R.id.fb:
                        ShareContent.shareOnFacebook(context, List.get(position).getStitle(), List.get(position).getSlink(), List.get(position).getStoryId());
                        return true;
                    case R.id.share:
                        ShareContent.shareAll(context, List.get(position).getStitle(), List.get(position).getSlink(), List.get(position).getStoryId());
                        return true;
                    case R.id.twitter:
                        ShareContent.shareTwitter(context, List.get(position).getStitle(), List.get(position).getSlink(), List.get(position).getStoryId());
                        return true;
                    case R.id.whatsapp:
                        ShareContent.shareWhatsapp(context, List.get(position).getStitle(), List.get(position).getSlink(), List.get(position).getStoryId());
                        return true;
                    default:
                        break;
                }
            } catch (Exception ignored) {
            }
            return false;
        }
    }

}
