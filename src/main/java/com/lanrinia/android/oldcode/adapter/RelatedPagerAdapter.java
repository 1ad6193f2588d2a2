/*
 * Supplies the pages of a ViewPager, one card per related story, each with a title and an image.
 * instantiateItem inflates and binds a card, adds it to the container and returns the view itself
 * as the page key. isViewFromObject compares by identity and destroyItem removes that same view.
 * Tapping a card opens SingleArticlePage in related mode with the category, position, parent story
 * id and related category.
 */
package com.lanrinia.android.oldcode.adapter;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.ieapp.SingleArticlePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;

import java.util.ArrayList;

public class RelatedPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<ItemModelStory> relatedArticles;
    String category, relatedMainCategory;

    public RelatedPagerAdapter(Context context, ArrayList<ItemModelStory> relatedArticles, String category, String relatedMainCategory) {
        mContext = context;
        this.relatedArticles = relatedArticles;
        this.category = category;
        this.relatedMainCategory = relatedMainCategory;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return relatedArticles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ItemModelStory relatedArticle = relatedArticles.get(position);
        ViewGroup layout;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent. The view is added to the container only after binding.
        layout = (ViewGroup) inflater.inflate(R.layout.item_related_story, null);

        TextviewPTSerifBold relatedTitle = layout.findViewById(R.id.text);
        ImageView relatedImage = layout.findViewById(R.id.image);
        LinearLayout relatedList = layout.findViewById(R.id.list_item);
        relatedList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SingleArticlePage.class);
                intent.putExtra("category", category);
                intent.putExtra("position", position);
                intent.putExtra("from", "related");
                intent.putExtra("source", "related");
                // "parent" is the story id of the tapped related article, and "position" is its
                // index among the related pages.
                intent.putExtra("parent", relatedArticle.getStoryId());
                intent.putExtra("relatedCategory", relatedMainCategory);
                intent.putExtra("KEY_GA_SOURCE", "Related");
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(0, 0);
            }
        });
        relatedTitle.setText(relatedArticle.getStitle());
        // The check is on the thumbnail URL. When it contains "default.png", an empty load makes
        // Glide show the ie_default_pager fallback. Otherwise the big image loads, with the same
        // fallback on error.
        if (relatedArticle.getSthumburl().contains("default.png")) {
            Glide.with(mContext).load("").error(R.drawable.ie_default_pager).into(relatedImage);
        } else {
            Glide.with(mContext).load(relatedArticle.getBigImage()).error(R.drawable.ie_default_pager).into(relatedImage);
        }

        // Inserted at index 0. The pager then uses the returned view as the key for this position.
        container.addView(layout, 0);
        return layout;
    }

}
