/*
 * Shows a swipeable brief of stories in a ViewPager, one page per story, with an optional ad page
 * after the second story. getCount rebuilds adapterList from the source list on each call.
 * instantiateItem and intentSend read pages from adapterList by position, so getCount must have
 * run before any page is built. Story pages show a formatted title, a sponsor label, an "n/total"
 * counter and a 16:9 image, and a tap opens the story detail screen. The ad page shows a
 * medium-rectangle banner instead, and each page's key is its own root view, which destroyItem
 * removes.
 */
package com.lanrinia.android.oldcode.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.Spanned;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.ShowAd;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

public class MorningBriefAdapter  extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Pages as displayed: the source stories plus, when ads are on, a placeholder story whose
     * title is "ad". Every getCount call rebuilds it.
     */
    private List<ItemModelStory> adapterList;
    private List<ItemModelStory> list;
    /**
     * Set once an ad page has been inserted; only the constructor sets it back to false.
     * instantiateItem uses it to choose how pages are numbered.
     */
    private boolean isAd = false;

    public MorningBriefAdapter(Context context, List<ItemModelStory> storyList) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = storyList;
        isAd = false;
    }

    @Override
    public int getCount() {
         // Starting from a fresh list on each call keeps repeated calls from stacking extra ad
         // pages. With 5 stories and ads on, the pages are s0, s1, ad, s2, s3, s4 and the count is
         // 6. With fewer than 2 stories no ad page is inserted.
         adapterList= new ArrayList<>();
        try {
            for(int index = 0; index < list.size(); index++)
            {
                adapterList.add(list.get(index));
                // An ad page follows the second story when the brief ad code is enabled
                if (index == 1) {
                    if (!ShowAd.getAdCode("brief", 0).equalsIgnoreCase("") && !ShowAd.getAdCode("brief", 0).equalsIgnoreCase("off")) {
                        ItemModelStory add = new ItemModelStory();
                        add.setStitle("ad");
                        adapterList.add(add);
                        isAd=true;
                    }
                }
            }
            return  adapterList != null ? adapterList.size() : 0;
        } catch (Exception e) {
            // On any failure the pager falls back to the plain stories with no ad page. If the
            // source list itself is null, adapterList becomes null and the count is 0.
            adapterList = list;
            return  adapterList != null ? adapterList.size() : 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view itself as the page key, so an identity
        // comparison is enough.
        return view == object;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // The view is inflated without attaching, because it is added to the container explicitly
        // once it is filled.
        View itemView = mLayoutInflater.inflate(R.layout.morning_breif_adapter_item, container, false);
        TextView title = (TextView) itemView.findViewById(R.id.title);
        TextView description = (TextView) itemView.findViewById(R.id.description);
        TextView briefNo = (TextView) itemView.findViewById(R.id.briefNo);
        RelativeLayout relativeLayout = itemView.findViewById(R.id.relativeLayout);
        ImageView image = (ImageView) itemView.findViewById(R.id.image);
        CardView cardView = itemView.findViewById(R.id.card_view);
        RelativeLayout rl = (RelativeLayout) itemView.findViewById(R.id.rl);
        RelativeLayout rl2 = (RelativeLayout) itemView.findViewById(R.id.rl2);
        AdViewBanner mAdView = (AdViewBanner) itemView.findViewById(R.id.adView);
        TextView tvSponsored = itemView.findViewById(R.id.tvSponsored);

        try {
            // A null title is treated as a story page, not the ad page.
            if (!"ad".equalsIgnoreCase(adapterList.get(position).getStitle())) {
                rl.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.GONE);
                try {
                    if(adapterList.get(position).getStitle() != null) {
                        // Title HTML is rendered with images resolved from app resources, which
                        // lets the premium markers below be appended as inline img tags.
                        Spanned newTitle = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(adapterList.get(position).getStitle()).setImageGetter(new HtmlResImageGetter(mContext)));

                        if(adapterList.get(position).getIsPremium() != null && adapterList.get(position).getIsPaywall() != null) {
                            // Premium stories get a lock icon when the paywall flag is "no" and a
                            // different premium icon when it is "yes". Any other combination, or a
                            // null flag, keeps the plain title.
                            if (adapterList.get(position).getIsPremium().equalsIgnoreCase("yes") && adapterList.get(position).getIsPaywall().equalsIgnoreCase("no")) {
                                newTitle = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(adapterList.get(position).getStitle() + " <img src=\"premium_lock_big\"/>").setImageGetter(new HtmlResImageGetter(mContext)));
                            }
                            if (adapterList.get(position).getIsPremium().equalsIgnoreCase("yes") && adapterList.get(position).getIsPaywall().equalsIgnoreCase("yes")) {
                                newTitle = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(adapterList.get(position).getStitle() + " <img src=\"premium\"/>").setImageGetter(new HtmlResImageGetter(mContext)));
                            }
                        }

                        title.setText(newTitle);
                    }
                }catch (Exception e){}

                // The label is shown only for values other than empty, "no" and "yes", and the
                // value itself is the text shown. A null value hides the label.
                if (adapterList.get(position).getIs_sponsored() == null || adapterList.get(position).getIs_sponsored().equalsIgnoreCase("") || adapterList.get(position).getIs_sponsored().equalsIgnoreCase("no")) {
                    tvSponsored.setVisibility(View.GONE);
                    tvSponsored.setText("");
                } else {
                    if(adapterList.get(position).getIs_sponsored().equalsIgnoreCase("yes")) {
                        tvSponsored.setVisibility(View.GONE);
                        tvSponsored.setText("");
                    }else {
                        tvSponsored.setVisibility(View.VISIBLE);
                        tvSponsored.setText(adapterList.get(position).getIs_sponsored());
                    }
                }

                description.setText(adapterList.get(position).getsDesc());
                // The ad page is left out of the numbering
                if(isAd){
                    // Example with 6 pages and the ad at position 2: positions 0 and 1 show "1/5"
                    // and "2/5", and positions 3 to 5 show "3/5" to "5/5".
                    if(position > 2)
                        briefNo.setText(position+ "/" + (adapterList.size()-1));
                    else
                        briefNo.setText((position+1)+ "/" + (adapterList.size()-1));
                }else {
                    briefNo.setText((position + 1) + "/" + (adapterList.size()));
                }

                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                // The image area's height is 9/16 of the display width, using integer division: a
                // display 1080 pixels wide gives 607.
                relativeLayout.getLayoutParams().height = (width * 9) / 16;

                    Glide.with(mContext).load(adapterList.get(position).getBigImage()).into(image);
                cardView.setOnClickListener(view -> {
                    // Opens the detail screen for the story at this page's position in
                    // adapterList.
                    intentSend(position);
                });
            }else {
                rl.setVisibility(View.GONE);
                rl2.setVisibility(View.VISIBLE);

                // The ad unit id is the same "brief" ad code that decided whether getCount
                // inserted this page.
                String adMobId = ShowAd.getAdCode("brief",0);
                if(adMobId != null && !adMobId.equals("off")) {
                    mAdView.setAdUnitIdAndSize(adMobId, AdSize.MEDIUM_RECTANGLE, "https://www.newsportal.example");
                }

                // With an empty listener, a tap on the ad page's card opens nothing.
                cardView.setOnClickListener(view -> {
                });
            }
        }catch (Exception e){}
        // The page is attached even if filling it failed, because a PagerAdapter must add to the
        // container the view it returns as the key.
        container.addView(itemView);

        return itemView;
    }

    protected void intentSend(int position) {
        Intent intent = new Intent(mContext, ArticlePaginationDetail.class);
        // The "storyID" extra carries the trimmed story id. mContext must be an Activity for the
        // transition override below, which turns off the opening animation.
        intent.putExtra("storyID", adapterList.get(position).getStoryId().trim());
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(0,0);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the inflated layout's root element to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
