/*
 * Drives a list widget with a refresh button. For every widget ID, onUpdate schedules the next
 * update broadcast ten minutes out and fetches data through LoadCustomHome when a network is
 * available. It then binds the words list to WidgetService, with one adapter intent per widget,
 * and sets the click targets. Tapping refresh broadcasts ACTION_UPDATE_CLICK back here, and
 * onReceive starts the same fetch. A fetch that does not throw sends an update broadcast with no
 * IDs, which onReceive turns into a data-changed notice for the list.
 */
package com.ie.widgets;

import activity.ie.com.ieapp.IEApplication;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ie.epaper.Util.Util;
import com.ie.parser.JsonParser;

public class MyWidgetProvider extends AppWidgetProvider {

    /**
     * Action of the refresh button's broadcast to this provider; onReceive compares against it to
     * start a manual reload.
     */
    private static final String ACTION_UPDATE_CLICK =
            "com.example.myapp.action.UPDATE_CLICK";


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Each widget is set up inside its own try, so a failure leaves that widget unchanged
            // and the loop moves on to the next ID.
            try {

                RemoteViews views = new RemoteViews(context.getPackageName(),
                        R.layout.widget_info);

                // refresh UI

                Intent refreshIntent = new Intent(context, MyWidgetProvider.class);
                refreshIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                // The alarm's broadcast carries the IDs, so the base onReceive calls onUpdate
                // again; cancelling the equal PendingIntent first keeps a single pending alarm.
                PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 56, refreshIntent, Util.pendingIntentFlag());
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(refreshPendingIntent);
                // 10 * 60000 ms is 600000 ms, ten minutes from now.
                alarmManager.set(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + (10 * 60000),
                        refreshPendingIntent);

                // load data from server
                if (Util.isNetworkAvailable(context)) {
                    // Fetches only with a network; offline, the list shows whatever the database
                    // already holds.
                    new LoadCustomHome(context).execute();
                } else {
                    // With no stored widget rows, the list falls back to empty_view instead of
                    // showing a blank area.
                    if (IEApplication.db.retriveAllWithoutPodcast("widget").size() <= 0)
                        views.setEmptyView(R.id.words, android.wl.paidlib.R.id.empty_view);
                }

                Intent svcIntent = new Intent(context, WidgetService.class);
                svcIntent.putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

                // Extras are ignored when intents are compared. Encoding the whole intent, widget
                // ID included, into its data URI keeps the adapter intents of different widgets
                // from being treated as the same one.
                svcIntent.setData(Uri.parse(
                        svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

                Intent actiomClick = new Intent(context, SingleArticlePage.class);

                PendingIntent actionClick =
                        PendingIntent.getActivity(context, 0,
                                actiomClick, Util.pendingIntentFlag());

                // The refresh button broadcasts ACTION_UPDATE_CLICK to this class. List rows open
                // SingleArticlePage through the template, merged with each row's fill-in extras.
                views.setOnClickPendingIntent(R.id.refresh,
                        getPendingSelfIntent(context, ACTION_UPDATE_CLICK));
                views.setPendingIntentTemplate(R.id.words, actionClick);
                views.setRemoteAdapter(R.id.words, svcIntent);
                appWidgetManager.updateAppWidget(appWidgetId, views);

            } catch (Exception e) {

            }

        }


        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * getClass() targets the class running this, here MyWidgetProvider, and the action lets
     * onReceive tell the button's broadcast apart.
     */
    private PendingIntent getPendingSelfIntent(Context context, String action) {

        Intent intent = new Intent(context, getClass());
        intent.setAction(action);

        return PendingIntent.getBroadcast(context, 0, intent, Util.pendingIntentFlag());
    }

    /**
     * The intent carries no EXTRA_APPWIDGET_IDS, so the base onReceive skips onUpdate and only the
     * data-changed branch runs, with no new fetch or alarm.
     */
    public static void sendRefreshBroadcast(Context context) {

        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        intent.setComponent(new ComponentName(context, MyWidgetProvider.class));

        context.sendBroadcast(intent);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both branches share one try; an exception in either is dropped, and the base dispatch
        // below still runs.
        try {
            if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                AppWidgetManager mgr = AppWidgetManager.getInstance(context);
                ComponentName cn = new ComponentName(context, com.ie.widgets.MyWidgetProvider.class);
                // Makes every instance's list factory run onDataSetChanged and rebuild its rows.
                mgr.notifyAppWidgetViewDataChanged(mgr.getAppWidgetIds(cn), R.id.words);
            } else if (ACTION_UPDATE_CLICK.equals(intent.getAction())) {
                // Manual refresh shows a toast either way and starts a fetch only when a network
                // is available.
                if (Util.isNetworkAvailable(context)) {
                    Toast.makeText(context, "Refreshing data", Toast.LENGTH_LONG).show();
                    new LoadCustomHome(context).execute();
                } else {
                    Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {

        }

        // Needed so an update broadcast that carries widget IDs, such as the alarm's, still
        // reaches onUpdate.
        super.onReceive(context, intent);
    }


    private class LoadCustomHome extends AsyncTask<String, String, String> {
        Context ctxt;
        /**
         * 0 after a parse that did not throw, 1 if it threw; read back in onPostExecute on the
         * main thread.
         */
        int count = 0;

        public LoadCustomHome(Context ctxt) {
            this.ctxt = ctxt;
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
            // No views are changed here; a parse that did not throw only sends the refresh
            // broadcast, which reloads the list of every instance.
            if (count == 0)
                sendRefreshBroadcast(ctxt);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }


}
