package com.lanrinia.android.oldcode.ieapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.text.Spanned;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewPTSerifBold;
import com.lanrinia.android.oldcode.utility.Util;
import java.util.ArrayList;
import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

public class SingleArticlePage extends BaseActivity {

    private Context mContext;
    ArrayList<ItemModelStory> relatedItems;
    ArrayList<ItemModelStory> list;
    String category, from;
    LinearLayout relatedLayout;
    View view1;

    /**
     * Fetches the related stories of an article in the background and adds
     * their views to the given holder.
     */
    public class LoadRelated extends AsyncTask<String, String, String> {

        LinearLayout addviewHolder, relatedLayout;
        int count = 0;
        int position = 0;
        boolean isPremium;

        LoadRelated(LinearLayout addviewHolder, LinearLayout relatedLayout,
                    int position, boolean isPremium) {
            this.addviewHolder = addviewHolder;
            this.relatedLayout = relatedLayout;
            this.position = position;
            this.isPremium = isPremium;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                SharedPreferences settings = mContext.getSharedPreferences("pref_parsing", 0);

                JsonParser.parseRelated(category + list.get(position).getStoryId().trim(),
                        settings.getString("prefRelatedUrl", "") + list.get(position).getStoryId().trim());

            } catch (Exception e) {
                count = 2;
            }

            return null;
        }

        @SuppressLint("ResourceType")
        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // count is set only when the background fetch throws, so any nonzero value skips
            // building rows and leaves both layouts as they were.
            if (count == 0) {

                try {

                    // This key, category plus the trimmed story id, must match the one passed to
                    // parseRelated, or the rows read here are not the ones just fetched.
                    relatedItems = IEApplication.db.retriveAll(category + list.get(position).getStoryId().trim());

                    // With no related stories the whole section is hidden and nothing is added to
                    // the holder.
                    if (relatedItems.isEmpty()) {
                        relatedLayout.setVisibility(View.GONE);
                        return;
                    }

                    LayoutInflater inflater = LayoutInflater.from(mContext);

                    // The array size and the loop bound both come from Util.relatedItemsLimit on
                    // the list size; they must stay the same call or the loop can index past the
                    // array.
                    LinearLayout[] view = new LinearLayout[Util.relatedItemsLimit(relatedItems.size())];


                    for (int i = 0; i < Util.relatedItemsLimit(relatedItems.size()); i++) {

                        view[i] = (LinearLayout) inflater.inflate(R.layout.item_related_story, null);
                        ImageView headLine = (ImageView) view[i].findViewById(R.id.image);

                        // the view id is the item's index, read back on click
                        view[i].setId(i);

                        view[i].setOnClickListener(v -> {

                            Intent intent = new Intent(mContext,
                                    ArticlePaginationDetail.class);
                            // relatedItems is read when the row is tapped, not when it is built,
                            // so the id indexes whatever list the field holds at that moment.
                            intent.putExtra("storyID", relatedItems.get(v.getId()).getStoryId());
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        });

                        // Image, sponsored label and title each have their own try, so a failure
                        // in one still lets the rest of the row be filled and added.
                        try {
                            // A thumbnail URL containing "default.png" loads an empty string
                            // instead of that URL.
                            if (relatedItems.get(i).getSthumburl().contains("default.png"))
                                Glide.with(mContext).load("").into(headLine);
                            else {

                                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                                Display display = null;
                                if (wm != null) {
                                    display = wm.getDefaultDisplay();
                                }
                                Point size = new Point();
                                display.getSize(size);

                                // The big image is preferred and the thumbnail is used only when
                                // it is blank; either is requested at screen width, e.g. a
                                // 1080-pixel-wide display gives "?w=1080".
                                if (!relatedItems.get(i).getBigImage().trim().equalsIgnoreCase("")) {
                                    Glide.with(mContext).load(relatedItems.get(i).getBigImage() + "?w=" + size.x).into(headLine);

                                } else {
                                    Glide.with(mContext).load(relatedItems.get(i).getSthumburl() + "?w=" + size.x).into(headLine);

                                }
                            }
                        } catch (Exception e) {
                            //Do nothing
                        }

                        try {
                            TextView tvSponsored = (TextView) view[i].findViewById(R.id.tvSponsored);

                            if (!relatedItems.get(i).getIs_sponsored().equalsIgnoreCase("")) {
                                tvSponsored.setVisibility(View.VISIBLE);
                                tvSponsored.setText(relatedItems.get(i).getIs_sponsored());
                            } else {
                                tvSponsored.setVisibility(View.GONE);
                                tvSponsored.setText("");
                            }
                        } catch (Exception e) {
                            //Do nothing
                        }

                        TextviewPTSerifBold tv = (TextviewPTSerifBold) view[i].findViewById(R.id.text);

                        try {
                            if (relatedItems.get(i).getTitleSlug() != null) {

                                Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                        .setHtml(relatedItems.get(i).getTitleSlug())
                                        .setImageGetter(new HtmlResImageGetter(mContext)));

                                // A badge is appended only when both flags are non-null: premium
                                // yes with paywall no adds the "premium_lock" image, yes with yes
                                // adds "premium", and anything else keeps the plain title.
                                if ((relatedItems.get(i).getIsPremium() != null) && (relatedItems.get(i).getIsPaywall() != null)) {

                                    if (relatedItems.get(i).getIsPremium().equalsIgnoreCase("yes") && relatedItems.get(i).getIsPaywall().equalsIgnoreCase("no"))
                                        spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                                .setHtml(relatedItems.get(i).getTitleSlug() + " <img src=\"premium_lock\"/>")
                                                .setImageGetter(new HtmlResImageGetter(mContext)));

                                    if (relatedItems.get(i).getIsPremium().equalsIgnoreCase("yes") && relatedItems.get(i).getIsPaywall().equalsIgnoreCase("yes"))
                                        spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                                                .setHtml(relatedItems.get(i).getTitleSlug() + " <img src=\"premium\"/>")
                                                .setImageGetter(new HtmlResImageGetter(mContext)));

                                }

                                tv.setText(spanned);

                            }
                        } catch (Exception e) {
                            //Do Nothing
                        }

                        // Row background and title colour follow the night mode flag at the time
                        // each row is built.
                        if (SharedPrefManager.read("nightmode", false)) {
                            view[i].setBackgroundColor(Color.parseColor("#222222"));
                            tv.setTextColor(Color.parseColor("#ffffff"));

                        } else {
                            view[i].setBackgroundColor(Color.parseColor("#ffffff"));
                            tv.setTextColor(Color.parseColor("#000000"));

                        }
                        addviewHolder.addView(view[i]);

                    }

                    // For a premium article the rows are still added, but the related section's
                    // visibility is left unchanged.
                    if (!isPremium)
                        relatedLayout.setVisibility(View.VISIBLE);

                } catch (Exception e) {

                }
            }


        }

    }

}
