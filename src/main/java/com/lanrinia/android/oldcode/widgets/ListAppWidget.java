/*
 * Keeps a list home-screen widget refreshed. onUpdate builds the layout for each widget id, points
 * its list at WidgetService and its row clicks at a SingleArticlePage template, then schedules an
 * alarm and starts a background fetch. The alarm sends the update broadcast back with the widget
 * ids ten minutes later, so onUpdate runs again and the cycle continues. The fetch stores new
 * widget data through JsonParser. On success it sends a refresh broadcast, which onReceive turns
 * into a data-changed notice so the list adapter reloads.
 */
package com.lanrinia.android.oldcode.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RemoteViews;

import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.ieapp.SingleArticlePage;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.Util;

public class ListAppWidget extends AppWidgetProvider {
    Context context;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.context = context;
        for (int appWidgetId : appWidgetIds) {
            RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_info);
            // This runs once per widget id, so every id in the array resets the alarm and starts
            // its own fetch.
            initWidgetFirstTime(context, appWidgetManager, appWidgetIds,
                    updateViews);
            Intent intent = new Intent(context, WidgetService.class);
            updateViews.setRemoteAdapter(R.id.words, intent);
            Intent clickIntent = new Intent(context, SingleArticlePage.class);
            // This is only a template; each list row supplies its own extras through a fill-in
            // intent.
            PendingIntent clickPI = PendingIntent.getActivity(context, 0,
                    clickIntent, Util.pendingIntentFlag());
            updateViews.setPendingIntentTemplate(R.id.words, clickPI);
            appWidgetManager.updateAppWidget(appWidgetId, updateViews);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    private void initWidgetFirstTime(Context context,
                                     AppWidgetManager appWidgetManager, int[] appWidgetIds,
                                     RemoteViews updateViews) {
        Intent intent = new Intent(context, ListAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        PendingIntent pending = PendingIntent.getBroadcast(context, 56, intent,
                Util.pendingIntentFlag());
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Each call uses the same request code and intent, so cancelling first leaves a single
        // pending alarm instead of stacking new ones.
        alarm.cancel(pending);
        // 10 * 60 * 1000 = 600000 ms, so the alarm fires ten minutes from now.
        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                + 10 * 60 * 1000, pending);

        // execute() runs onPreExecute at once on this thread, so the progress bar is already
        // visible when onUpdate pushes updateViews.
        new LoadCustomHome(context, updateViews).execute();
    }

    /**
     * The broadcast carries no EXTRA_APPWIDGET_IDS, so AppWidgetProvider.onReceive does not call
     * onUpdate for it. Only the data-changed notice in onReceive follows, with no new alarm or
     * fetch.
     */
    public static void sendRefreshBroadcast(Context context) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setComponent(new ComponentName(context, ListAppWidget.class));
        context.sendBroadcast(intent);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            ComponentName cn = new ComponentName(context, ListAppWidget.class);

            // Makes the adapter behind R.id.words call onDataSetChanged for every widget of this
            // provider.
            mgr.notifyAppWidgetViewDataChanged(mgr.getAppWidgetIds(cn), R.id.words);
        }

        super.onReceive(context, intent);
    }

    private class LoadCustomHome extends AsyncTask<String, String, String> {
        Context ctxt;
        RemoteViews updateViews;
        /**
         * Set to 1 when the fetch throws; any nonzero value suppresses the refresh broadcast.
         */
        int count = 0;

        public LoadCustomHome(Context ctxt, RemoteViews updateViews) {
            this.ctxt = ctxt;
            this.updateViews = updateViews;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            updateViews.setViewVisibility(R.id.progressBar, View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SharedPreferences shareIn = ctxt.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                String urlkey = shareIn.getString("widget_url", "");
                JsonParser.parseWidgetN("widget", urlkey);
            } catch (Exception e) {
                count = 1;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            updateViews.setViewVisibility(R.id.progressBar, View.INVISIBLE);
            // A partial update hides the progress bar on all widgets of this provider and leaves
            // the adapter and click template in place.
            AppWidgetManager.getInstance(ctxt).partiallyUpdateAppWidget(
                    AppWidgetManager.getInstance(ctxt).getAppWidgetIds(new ComponentName(ctxt, ListAppWidget.class)), updateViews);

            if (count == 0) {
                sendRefreshBroadcast(ctxt);
            }
        }
    }
}
