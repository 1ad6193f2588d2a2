/*
 * Supplies the rows of the widget list from stories cached under the "widget" key in the
 * application database. The host calls onDataSetChanged to reload that list, then calls getCount
 * and getViewAt to build each row. A row holds a title, a formatted date, a thumbnail and a
 * fill-in intent that completes the providers' row-click template.
 */
package com.lanrinia.android.oldcode.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.Glide;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.utility.ShareContent;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    ArrayList<ItemModelStory> topStoriesList;
    private Context ctxt = null;

    public WidgetViewsFactory(Context context, Intent intent) {
        this.ctxt = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        try {
            // If the database call throws, the list stays this empty one rather than keeping the
            // old rows.
            topStoriesList = new ArrayList<>();
            topStoriesList = IEApplication.db.retriveAllWithoutPodcast("widget");
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        try {
            // If size() throws, for instance on a null list, the widget shows zero rows.
            return topStoriesList.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews row = new RemoteViews(ctxt.getPackageName(), R.layout.widget_layout);
        try {
            if (topStoriesList.get(position) != null) {
                try {
                    row.setTextViewText(R.id.text1, topStoriesList.get(position).getStitle());
                    row.setTextViewText(R.id.date, ShareContent.getDate(topStoriesList.get(position).getdDate()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // into(50, 50) gives a future for a 50 by 50 bitmap, and get() blocks this
                    // call until the load finishes or fails. On failure the row is returned
                    // without a bitmap set.
                    Bitmap bmp = Glide.with(ctxt).asBitmap().load(topStoriesList.get(position).getSthumburl()).into(50, 50).get();
                    row.setImageViewBitmap(R.id.image, bmp);
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }

                Intent i = new Intent();
                Bundle oBundle = new Bundle();
                // These extras are merged into the SingleArticlePage template intent when the row
                // is tapped; widget_position carries the tapped row's index.
                oBundle.putInt("widget_position", position);
                oBundle.putString("from", "widget");
                oBundle.putString("source", "widget");
                oBundle.putString("KEY_GA_SOURCE", "widget");
                i.putExtras(oBundle);
                row.setOnClickFillInIntent(R.id.list_item, i);
            }
        } catch (Exception ignored) {

        }
        return row;

    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host use its default loading view.
        return (null);
    }

    @Override
    public int getViewTypeCount() {
        return (1);
    }

    @Override
    public long getItemId(int position) {
        return (position);
    }

    @Override
    public boolean hasStableIds() {
        return (true);
    }

}
