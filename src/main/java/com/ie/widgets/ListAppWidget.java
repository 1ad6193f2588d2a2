/*
 * Drives a home-screen list widget whose rows come from the WidgetService adapter bound to the
 * words list view. onUpdate builds each widget's RemoteViews and sets a row-click template that
 * opens SingleArticlePage. Through initWidgetFirstTime it also schedules the next update broadcast
 * ten minutes out and starts LoadCustomHome. That task runs the parser on the URL stored under
 * widget_url and hides the progress bar. If the parse did not throw, it sends an update broadcast,
 * which onReceive turns into a data-changed notice so the list reloads its rows.
 */
package com.ie.widgets;

import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.SingleArticlePage;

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

import com.ie.epaper.Util.Util;
import com.ie.parser.JsonParser;

public class ListAppWidget extends AppWidgetProvider {

    Context context;

    private void initWidgetFirstTime(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, final RemoteViews views) {
        // refresh UI

        Intent refreshIntent = new Intent(context, ListAppWidget.class);
        refreshIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        // The alarm's broadcast carries the widget IDs, so AppWidgetProvider.onReceive routes it
        // to onUpdate and the cycle repeats. Cancelling the matching PendingIntent first leaves
        // one pending alarm instead of stacking one per update.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 56, refreshIntent, Util.pendingIntentFlag());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(refreshPendingIntent);
        // 10 * 60000 ms is 600000 ms, ten minutes from now; RTC_WAKEUP wakes the device when it
        // fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + (10 * 60000),
                refreshPendingIntent);
        // execute() runs onPreExecute at once on the calling thread, so the progress bar is marked
        // visible in views before onUpdate pushes them.
        new LoadCustomHome(context, views).execute();

    }

    /**
     * The intent has no EXTRA_APPWIDGET_IDS, so the base onReceive does not call onUpdate. Only
     * the data-changed branch runs, which reloads the list without starting another fetch or
     * alarm.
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
            // Makes the list's factory run onDataSetChanged for every instance of this widget,
            // whether the broadcast came from the alarm or from sendRefreshBroadcast.
            mgr.notifyAppWidgetViewDataChanged(mgr.getAppWidgetIds(cn), R.id.words);
        }
        // Still needed, because the base class dispatches to onUpdate when the intent carries
        // widget IDs.
        super.onReceive(context, intent);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        this.context = context;
        for (int appWidgetId : appWidgetIds) {

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_info);
            // Receives the whole ID array, so each pass of the loop reschedules the same alarm and
            // starts another fetch task.
            initWidgetFirstTime(context, appWidgetManager, appWidgetIds, views);

            Intent svcIntent = new Intent(context, WidgetService.class);

            views.setRemoteAdapter(R.id.words, svcIntent);

            Intent actiomClick = new Intent(context, SingleArticlePage.class);

            PendingIntent actionClick =
                    PendingIntent.getActivity(context, 0,
                            actiomClick, Util.pendingIntentFlag());

            // Rows supply fill-in intents that are merged into this template, so one PendingIntent
            // serves every row.
            views.setPendingIntentTemplate(R.id.words, actionClick);

            appWidgetManager.updateAppWidget(appWidgetId, views);

        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }


    private class LoadCustomHome extends AsyncTask<String, String, String> {
        Context ctxt;
        /**
         * 0 after a parse that did not throw, 1 if it threw; onPostExecute reads it on the main
         * thread after the background work ends.
         */
        int count = 0;
        RemoteViews views;


        public LoadCustomHome(Context ctxt, RemoteViews views) {
            this.ctxt = ctxt;
            this.views = views;
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                SharedPreferences sp = ctxt.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                JsonParser.parseWidgetN("widget", sp.getString("widget_url", ""));

            } catch (Exception e) {
                count = 1;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            views.setViewVisibility(R.id.progressBar, View.INVISIBLE);
            // The views still hold the adapter and click template set in onUpdate. Pushing them
            // again to all IDs of this provider keeps those and adds the hidden progress bar.
            AppWidgetManager.getInstance(ctxt).partiallyUpdateAppWidget(
                    AppWidgetManager.getInstance(ctxt).getAppWidgetIds(new ComponentName(ctxt, ListAppWidget.class)), views);
            // Only a parse that did not throw triggers the list reload.
            if (count == 0)
                sendRefreshBroadcast(ctxt);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            views.setViewVisibility(R.id.progressBar, View.VISIBLE);
        }
    }

}
