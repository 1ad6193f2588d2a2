/*
 * Supplies the rows of the widget list view. onDataSetChanged loads the stories stored under
 * widget from the application database into a list that getCount and getViewAt then read. Each row
 * is built from widget_layout with the title, a formatted date and a 50 by 50 thumbnail. Each row
 * also carries a fill-in intent with its position and source extras, which the provider's click
 * template turns into an article launch.
 */
package com.ie.widgets;

import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.Glide;
import com.ie.bean.ItemModelStory;
import com.ie.utility.ShareContent;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class WidgetViewsFactory implements
        RemoteViewsService.RemoteViewsFactory {

    private Context ctxt = null;
    /**
     * Null until the first onDataSetChanged; getCount and getViewAt handle that by catching the
     * resulting exception.
     */
    ArrayList<ItemModelStory> topStoriesList;

    public WidgetViewsFactory(Context ctxt, Intent intent) {
        this.ctxt = ctxt;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            // A null list, before any load or if the database returned null, throws here and is
            // reported as 0 rows.
            count = topStoriesList.size();
        } catch (Exception e) {
            count = 0;
        }
        return count;
    }

    @Override
    public RemoteViews getViewAt(final int position) {


        RemoteViews row;
        row = new RemoteViews(ctxt.getPackageName(), R.layout.widget_layout);
        try {
            // Any failure in this block, such as a null list or a position past its end, is
            // dropped, and the row comes back without content or click extras.
            if (topStoriesList.get(position) != null) {

                try {
                    row.setTextViewText(R.id.text1, topStoriesList.get(position).getStitle());
                    row.setTextViewText(R.id.date, ShareContent.getDate(topStoriesList.get(position).getdDate()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {

                    // Glide's get() blocks until the bitmap is decoded at 50 by 50, which
                    // getViewAt may do since it can run long work. Exceptions other than the two
                    // caught here fall to the outer catch, which skips the click extras.
                    Bitmap bmImg = Glide.with(ctxt).load(topStoriesList.get(position).getSthumburl()).asBitmap().into(50, 50).get();
                    row.setImageViewBitmap(R.id.image, bmImg);
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }

                Intent ss = new Intent();
                Bundle extras = new Bundle();
                // widget_position is the row index in the list read by onDataSetChanged; the
                // provider's template supplies the target activity.
                extras.putInt("widget_position", position);
                extras.putString("from", "widget");
                extras.putString("source", "widget");
                extras.putString("KEY_GA_SOURCE", "widget");
                ss.putExtras(extras);
                row.setOnClickFillInIntent(R.id.list_item, ss);
            }
        } catch (Exception ex) {
        }

        return row;
    }


    @Override
    public RemoteViews getLoadingView() {
        // Null lets the host show its default loading view while a row is built.
        return (null);
    }

    @Override
    public int getViewTypeCount() {
        // 1 matches the single widget_layout that every row uses.
        return (1);
    }

    @Override
    public boolean hasStableIds() {
        return (true);
    }

    @Override
    public void onDataSetChanged() {
        try {

            // If the database call throws, the list stays this fresh empty one, so the widget
            // shows no rows rather than the previous ones.
            topStoriesList = new ArrayList<ItemModelStory>();
            topStoriesList = IEApplication.db.retriveAllWithoutPodcast("widget");

        } catch (Exception ex) {
        }
    }

    @Override
    public long getItemId(int position) {
        return (position);
    }
}
