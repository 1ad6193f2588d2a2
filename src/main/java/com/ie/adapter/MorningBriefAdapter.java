/*
 * Pages morning-brief stories in a ViewPager and splices an ad page in after the second story when
 * the brief ad code is set. getCount rebuilds adapterList from the source list on each call.
 * instantiateItem and intentsend both index that rebuilt list, so their positions count the ad
 * slot. Story pages show a title, a description, a premium or sponsored label, a running counter
 * and a 16:9 image, and tapping the card opens the article screen. The context is cast to Activity
 * for ads and transitions, so it must be one.
 */
package com.ie.adapter;

import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SingleArticlePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ie.bean.ItemModelStory;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.Util;

import java.util.ArrayList;
import java.util.List;

public class MorningBriefAdapter extends PagerAdapter {
    /**
     * The list the pager shows: the stories in order plus any ad placeholder. It is replaced on
     * every getCount call.
     */
    private List<ItemModelStory> adapterList;
    /**
     * Set once an ad slot is added and cleared only by the constructor; instantiateItem uses it to
     * shift the page counter.
     */
    private boolean isAd = false;
    private List<ItemModelStory> list;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public MorningBriefAdapter(Context context, List<ItemModelStory> morningItems) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = morningItems;
        this.isAd = false;
    }

    /**
     * Rebuilds adapterList from list and returns its size. The ad placeholder is an empty story
     * titled "ad", added right after index 1, so with fewer than two stories no ad is added. If
     * anything throws, such as a null list or a null ad code, adapterList falls back to list
     * itself and the count is its size, or 0 when list is null.
     */
    public int getCount() {
        int size = 0;
        this.adapterList = new ArrayList();
        try {
            for (int i = 0; i < this.list.size(); i++) {
                this.adapterList.add(this.list.get(i));
                // An ad page is inserted after the second story when a brief ad code is configured
                if (i == 1) {
                    if (!Util.getAdCode("brief", 0).equalsIgnoreCase("")) {
                        if (!Util.getAdCode("brief", 0).equalsIgnoreCase("off")) {
                            ItemModelStory itemModelStory = new ItemModelStory();
                            itemModelStory.setStitle("ad");
                            this.adapterList.add(itemModelStory);
                            this.isAd = true;
                        }
                    }
                }
            }
            if (this.adapterList != null) {
                size = this.adapterList.size();
            }
            return size;
        } catch (Exception e) {
            this.adapterList = this.list;
            if (this.list != null) {
                size = this.list.size();
            }
            return size;
        }
    }

    /**
     * Each page is keyed by its own root view, which instantiateItem returns.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Picks the ad layout (rl2) or the story layout (rl) from the item's title. Any exception
     * while filling the page is swallowed, and the partly filled view is still added and returned.
     */
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = this.mLayoutInflater.inflate(R.layout.morning_breif_adapter_item, container, false);
        TextView imageTitle = itemView.findViewById(R.id.title);
        TextView description = itemView.findViewById(R.id.description);
        final TextView briefNotext = itemView.findViewById(R.id.briefNo);
        RelativeLayout fram = itemView.findViewById(R.id.relativeLayout);
        ImageView imageView = itemView.findViewById(R.id.image);
        CardView imageHolder = (CardView) itemView.findViewById(R.id.card_view);
        TextView tvPremium = itemView.findViewById(R.id.tvPremium);
        RelativeLayout rl = itemView.findViewById(R.id.rl);
        RelativeLayout rl2 = itemView.findViewById(R.id.rl2);
        RelativeLayout adView = itemView.findViewById(R.id.adView);
        TextView tvSponsored = itemView.findViewById(R.id.tvSponsored);

        try {
            String title;
            // Any item titled "ad", ignoring case, is drawn as the ad page and loads the brief ad
            // into adView.
            if (this.adapterList.get(position).getStitle().equalsIgnoreCase("ad")) {
                rl.setVisibility(View.GONE);
                rl2.setVisibility(View.VISIBLE);
                Util.setDfpMorningBrief((Activity) this.mContext, adView, Util.getAdCode("brief", 0));
                // Taps on the ad card are consumed without opening an article.
                imageHolder.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                });
            } else {
                rl.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.GONE);
                if (((ItemModelStory) this.adapterList.get(position)).getIsPremium().equalsIgnoreCase("yes")) {
                    tvPremium.setVisibility(View.VISIBLE);
                    // The label text comes from the PREMIUM_TEXT preference and falls back to the
                    // premium string resource.
                    tvPremium.setText(SharedPrefManager.read("PREMIUM_TEXT", this.mContext.getString(R.string.premium)));
                } else {
                    tvPremium.setVisibility(View.GONE);
                }
                // Empty, "no" and "yes" all hide the sponsored label; any other value is shown as
                // the label text.
                if (((ItemModelStory) this.adapterList.get(position)).getIs_sponsored().equalsIgnoreCase("") || ((ItemModelStory) this.adapterList.get(position)).getIs_sponsored().equalsIgnoreCase("no")) {
                    tvSponsored.setVisibility(View.GONE);
                    tvSponsored.setText("");
                } else if (((ItemModelStory) this.adapterList.get(position)).getIs_sponsored().equalsIgnoreCase("yes")) {
                    tvSponsored.setVisibility(View.GONE);
                    tvSponsored.setText("");
                } else {
                    tvSponsored.setVisibility(View.VISIBLE);
                    tvSponsored.setText(((ItemModelStory) this.adapterList.get(position)).getIs_sponsored());
                }
                imageTitle.setText(((ItemModelStory) this.adapterList.get(position)).getStitle());
                description.setText(((ItemModelStory) this.adapterList.get(position)).getsDesc());
                // The counter skips the ad page. With 5 stories plus the ad, adapterList has 6
                // entries: positions 0 and 1 read 1/5 and 2/5, position 2 is the ad, and positions
                // 3 to 5 read 3/5 to 5/5. Without an ad, position p reads (p+1)/size.
                if (this.isAd) {
                    if (position > 2) {
                        title = position + "/" + (this.adapterList.size() - 1);
                    } else {
                        title = (position + 1) + "/" + (this.adapterList.size() - 1);
                    }
                } else {
                    title = (position + 1) + "/" + this.adapterList.size();
                }
                briefNotext.setText(title);
                Display display = ((WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // The image frame is sized to 16:9 from the screen width with integer division, so
                // a 1080-pixel-wide screen gives 1080*9/16 = 607.
                fram.getLayoutParams().height = (size.x * 9) / 16;
                Glide.with(this.mContext).load(((ItemModelStory) this.adapterList.get(position)).getBigImage()).into(imageView);
                imageHolder.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        intentsend(position);
                    }
                });
            }
        } catch (Exception e) {
        }
        container.addView(itemView);
        return itemView;
    }

    /**
     * The story id must parse as an int after trimming. The extras tag the morning brief as the
     * source, and the 0,0 override opens the screen without animation.
     */
    protected void intentsend(int position) {
        Intent intent = new Intent(this.mContext, SingleArticlePage.class);
        intent.putExtra("id", Integer.parseInt(((ItemModelStory) this.adapterList.get(position)).getStoryId().trim()));
        intent.putExtra("from", "morning brief");
        intent.putExtra("source", "morning brief");
        intent.putExtra("KEY_GA_SOURCE", "Top Nav:Daily Brief");
        this.mContext.startActivity(intent);
        ((Activity) this.mContext).overridePendingTransition(0, 0);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the page layout's root to be a RelativeLayout, because the object is
        // that inflated root view.
        container.removeView((RelativeLayout) object);
    }
}
