package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Spanned;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;
import java.util.ArrayList;
import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

public class SingleArticlePage extends BaseActivity {
    private Context                mContext;
    LinearLayout imgViewHolder, relatedLayout;
    ViewPager pager;
    View view1;
    View view2;
    ArrayList<ItemModelStory> list;
    String  category;
    ProgressBar progressBar;

    /**
     * Fills the related-stories strip for pager page i. The rows are cached in the database under
     * category plus the trimmed story id. A network fetch runs only when that key has no rows and
     * a connection is available; otherwise the rows are drawn straight from the database.
     * fromCache true leaves the section's visibility unchanged.
     */
    void setRelatedItems(int i, final boolean fromCache) {
        try {
            // The same key string is rebuilt for every lookup, the fetch and the URL, so all of
            // them must trim the story id the same way.
            if (IEApplication.db.retriveAll(category + list.get(i).getStoryId().trim()).size() <= 0) {
                if (new WaitForInternetCallback(SingleArticlePage.this).checkConnection()) {

                    try {
                        SharedPreferences settings = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);

                        // The request URL is the stored prefRelatedUrl, then the story id, then a
                        // slash, for example base + "12345/". The key passed alongside is the one
                        // the database lookups use.
                        JsonParser.parseRelated((isLoaded, arrayLst) -> {
                                if (isLoaded) {

        try {


            // The rows are read back from the database under the same key rather than taken from
            // the callback's list.
            final ArrayList<ItemModelStory> related_items = IEApplication.db.retriveAll(category + list.get(i).getStoryId().trim());


            // Nothing to show, so the whole related section is hidden and no rows are built.
            if (related_items.isEmpty()) {
                relatedLayout.setVisibility(View.GONE);
                return;
            }


            LayoutInflater vi = LayoutInflater.from(mContext);
            // The array length and the loop bound both come from Util.relatedItemsLimit, so they
            // must stay in step or indexing will fail.
            LinearLayout[] vidIn = new LinearLayout[Util.relatedItemsLimit(related_items.size())];

            for (int j = 0; j < Util.relatedItemsLimit(related_items.size()); j++) {

                vidIn[j] = (LinearLayout) vi.inflate(R.layout.item_related_story, null);
                final ImageView iv = vidIn[j].findViewById(R.id.image);
                // The view id doubles as the index into related_items. The click handler turns
                // v.getId() back into the row to open, so changing this id breaks navigation.
                vidIn[j].setId(j);
                vidIn[j].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, ArticlePaginationDetail.class);
                        intent.putExtra("storyID", related_items.get(v.getId()).getStoryId());
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                });

                  /* Load Image  */

                try {
                    // A thumbnail pointing at default.png gets an empty model instead of that URL.
                    if (related_items.get(j).getSthumburl().contains("default.png")) {
                        Glide.with(mContext)
                                .load("")
                                .into(iv);
                    } else {
                        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                        Display display = null;
                        if (wm != null) {
                            display = wm.getDefaultDisplay();
                        }
                        // The screen width is sent as the w query parameter. On a 1080 px wide
                        // display the request becomes url + "?w=1080".
                        Point size1 = new Point();
                        display.getSize(size1);
                        // A non-blank big image is preferred over the small thumbnail.
                        if (!related_items.get(j).getBigImage().trim().equalsIgnoreCase("")) {
                            Glide.with(mContext)
                                    .load(related_items.get(j).getBigImage() + "?w=" + size1.x)
                                    .into(iv);
                        } else {
                            Glide.with(mContext)
                                    .load(related_items.get(j).getSthumburl() + "?w=" + size1.x)
                                    .into(iv);
                        }
                    }
                } catch (Exception e) {
                }
                /* Load Image Ends*/

                try {
                    TextView tvSponsored = vidIn[j].findViewById(R.id.tvSponsored);
                    // Any non-empty is_sponsored value is shown verbatim as the label; an empty
                    // value hides it. Each field sits in its own try block, so one failing field
                    // does not stop the rest of the row from being built.
                    if (!related_items.get(j).getIs_sponsored().equalsIgnoreCase("")) {
                        tvSponsored.setVisibility(View.VISIBLE);
                        tvSponsored.setText(related_items.get(j).getIs_sponsored());
                    } else {
                        tvSponsored.setVisibility(View.GONE);
                        tvSponsored.setText("");
                    }
                } catch (Exception ex) {
                }

                TextviewPTSerifBold tv = vidIn[j].findViewById(R.id.text);

                try {
                    if (related_items.get(j).getTitleSlug() != null) {
                        Spanned html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(related_items.get(j).getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
                        // Both flags are null-checked before equalsIgnoreCase. Premium with
                        // paywall "no" appends the premium_lock image and premium with paywall
                        // "yes" appends premium. HtmlResImageGetter resolves these src names from
                        // app resources; any other flag combination leaves the title as it is.
                        if(related_items.get(j).getIsPremium()!=null&&related_items.get(j).getIsPaywall()!=null) {
                            if (related_items.get(j).getIsPremium().equalsIgnoreCase("yes")&&related_items.get(j).getIsPaywall().equalsIgnoreCase("no")) {
                                html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(related_items.get(j).getTitleSlug() + " <img src=\"premium_lock\"/>").setImageGetter(new HtmlResImageGetter(mContext)));
                            }
                            if (related_items.get(j).getIsPremium().equalsIgnoreCase("yes")&&related_items.get(j).getIsPaywall().equalsIgnoreCase("yes")) {
                                html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(related_items.get(j).getTitleSlug() + " <img src=\"premium\"/>").setImageGetter(new HtmlResImageGetter(mContext)));
                            }
                        }
                        tv.setText(html);
                    }
                } catch (Exception ex) {
                }
                // Colours follow the nightmode preference at build time: a dark row with white
                // text, or the reverse. Rows already added do not change if the preference changes
                // later.
                if (SharedPrefManager.read("nightmode", false)) {
                    vidIn[j].setBackgroundColor(Color.parseColor("#222222"));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    vidIn[j].setBackgroundColor(Color.parseColor("#ffffff"));
                    tv.setTextColor(Color.parseColor("#222222"));
                }
                // The holder is found by its per-page tag inside the pager, so rows land on page i
                // rather than on whichever page the field last referred to.
                imgViewHolder = pager.findViewWithTag("imgViewHolder" + i);
                imgViewHolder.addView(vidIn[j]);


            }
            // A cache-driven call keeps the current visibility; only a fresh load reveals this
            // page's related section.
            if(!fromCache) {
                pager.findViewWithTag("relatedLayout" + i).setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
        }

                                }
                        }, category + list.get(i).getStoryId().trim(), settings.getString("prefRelatedUrl", "") + "" + list.get(i).getStoryId().trim()+ "/");

                    } catch (Exception e) {
                        // A failure while starting the fetch hides the spinner so it does not stay
                        // on screen.
                        progressBar.setVisibility(View.GONE);
                    }
                }
            } else if (IEApplication.db.retriveAll(category + list.get(i).getStoryId().trim()).size() > 0) {


                try {


                    final ArrayList<ItemModelStory> related_items = IEApplication.db.retriveAll(category + list.get(i).getStoryId().trim());


                    if (related_items.isEmpty()) {
                        relatedLayout.setVisibility(View.GONE);
                        return;
                    }


                    LayoutInflater vi = LayoutInflater.from(mContext);
                    LinearLayout[] vidIn = new LinearLayout[Util.relatedItemsLimit(Util.relatedItemsLimit(related_items.size()))];

                    for (int j = 0; j < Util.relatedItemsLimit(related_items.size()); j++) {

                        vidIn[j] = (LinearLayout) vi.inflate(R.layout.item_related_story, null);
                        final ImageView iv = vidIn[j].findViewById(R.id.image);
                        vidIn[j].setId(j);
                        vidIn[j].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(mContext, ArticlePaginationDetail.class);
                                intent.putExtra("storyID", related_items.get(v.getId()).getStoryId());
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }
                        });

                  /* Load Image  */

                        try {
                            if (related_items.get(j).getSthumburl().contains("default.png")) {
                                Glide.with(mContext)
                                        .load("")
                                        .into(iv);
                            } else {
                                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                                Display display = null;
                                if (wm != null) {
                                    display = wm.getDefaultDisplay();
                                }
                                Point size1 = new Point();
                                // Without a display the point stays at 0,0, so the request ends in
                                // "?w=0".
                                if (display != null) {
                                    display.getSize(size1);
                                }
                                if (!related_items.get(j).getBigImage().trim().equalsIgnoreCase("")) {
                                    Glide.with(mContext)
                                            .load(related_items.get(j).getBigImage() + "?w=" + size1.x)
                                            .into(iv);
                                } else {
                                    Glide.with(mContext)
                                            .load(related_items.get(j).getSthumburl() + "?w=" + size1.x)
                                            .into(iv);
                                }
                            }
                        } catch (Exception e) {
                        }
                /* Load Image Ends*/

                        try {
                            TextView tvSponsored = vidIn[j].findViewById(R.id.tvSponsored);
                            if (!related_items.get(j).getIs_sponsored().equalsIgnoreCase("")) {
                                tvSponsored.setVisibility(View.VISIBLE);
                                tvSponsored.setText(related_items.get(j).getIs_sponsored());
                            } else {
                                tvSponsored.setVisibility(View.GONE);
                                tvSponsored.setText("");
                            }
                        } catch (Exception ex) {
                        }

                        TextviewPTSerifBold tv = vidIn[j].findViewById(R.id.text);

                        try {
                            if (related_items.get(j).getTitleSlug() != null) {
                                Spanned html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(related_items.get(j).getTitleSlug()).setImageGetter(new HtmlResImageGetter(mContext)));
                                if(related_items.get(j).getIsPremium()!=null&&related_items.get(j).getIsPaywall()!=null) {
                                    if (related_items.get(j).getIsPremium().equalsIgnoreCase("yes")&&related_items.get(j).getIsPaywall().equalsIgnoreCase("no")) {
                                        html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(related_items.get(j).getTitleSlug() + " <img src=\"premium_lock\"/>").setImageGetter(new HtmlResImageGetter(mContext)));
                                    }
                                    if (related_items.get(j).getIsPremium().equalsIgnoreCase("yes")&&related_items.get(j).getIsPaywall().equalsIgnoreCase("yes")) {
                                        html = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(related_items.get(j).getTitleSlug() + " <img src=\"premium\"/>").setImageGetter(new HtmlResImageGetter(mContext)));
                                    }
                                }
                                tv.setText(html);
                            }
                        } catch (Exception ex) {
                        }
                        if (SharedPrefManager.read("nightmode", false)) {
                            vidIn[j].setBackgroundColor(Color.parseColor("#222222"));
                            tv.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            vidIn[j].setBackgroundColor(Color.parseColor("#ffffff"));
                            tv.setTextColor(Color.parseColor("#222222"));
                        }
                        // This branch adds to the imgViewHolder field as it currently stands
                        // rather than looking the holder up by page tag.
                        imgViewHolder.addView(vidIn[j]);


                    }
                    // This branch shows relatedLayout, the field, rather than the section found by
                    // tag "relatedLayout" + i.
                    if(!fromCache) {
                        relatedLayout.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        } catch (Exception e) {
        }
    }



}
