/*
 * Drives a list home-screen widget that has a manual refresh button. For each widget id, onUpdate
 * re-arms a ten-minute alarm that sends the update broadcast back with the ids. It then starts a
 * background fetch if a network is available; offline, it shows an empty view when no cached
 * "widget" stories exist. After that it binds the list to WidgetService and wires the row-click
 * template and the refresh button. The fetch stores data through JsonParser and, on success, sends
 * a refresh broadcast that onReceive turns into a data-changed notice. Pressing refresh arrives as
 * ACTION_UPDATE_CLICK and starts the same fetch.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.ieapp.SingleArticlePage;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;

public class MyWidgetProvider extends AppWidgetProvider {
    /**
     * Custom action that links the refresh button's PendingIntent to the branch in onReceive.
     */
    private static final String ACTION_UPDATE_CLICK = "com.example.myapp.action.UPDATE_CLICK";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // An exception for one widget id abandons only that widget's update, and the loop
            // moves on to the next id.
            try {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_info);

                Intent intent = new Intent(context, MyWidgetProvider.class);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                PendingIntent pending = PendingIntent.getBroadcast(context, 56, intent,
                        Util.pendingIntentFlag());
                AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // The request code and intent are the same on every call, so cancelling first
                // leaves one pending alarm; 10 * 60 * 1000 ms is ten minutes.
                alarm.cancel(pending);
                alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                        + 10 * 60 * 1000, pending);
                if (Util.isNetworkAvailable(context)) {
                    new LoadCustomHome(context).execute();
                } else {
                    ArrayList<ItemModelStory> temp = IEApplication.db.retriveAllWithoutPodcast("widget");
                    // setEmptyView makes R.id.empty_view appear whenever the list adapter has no
                    // rows.
                    if (temp.size() <= 0) {
                        remoteViews.setEmptyView(R.id.words, R.id.empty_view);
                    }
                }

                Intent svcIntent = new Intent(context, WidgetService.class);

                svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                // Intent equality ignores extras, so storing the intent's own URI form, which
                // includes the widget id, as its data makes each widget's service intent distinct
                // and gives each widget its own adapter.
                svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
                Intent clickIntent = new Intent(context, SingleArticlePage.class);
                PendingIntent clickPI = PendingIntent.getActivity(context, 0,
                        clickIntent, Util.pendingIntentFlag());
                // Tapping refresh broadcasts ACTION_UPDATE_CLICK back to this provider.
                remoteViews.setOnClickPendingIntent(R.id.refresh, getPendingSelfIntent(context, ACTION_UPDATE_CLICK));
                remoteViews.setPendingIntentTemplate(R.id.words, clickPI);
                remoteViews.setRemoteAdapter(R.id.words, svcIntent);
                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            } catch (Exception ignored) {
            }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);

    }

    private PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, Util.pendingIntentFlag());
    }

    /**
     * Without EXTRA_APPWIDGET_IDS, this broadcast does not make AppWidgetProvider call onUpdate.
     * It only triggers the data-changed notice, with no new alarm or fetch.
     */
    public static void sendRefreshBroadcast(Context context) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setComponent(new ComponentName(context, MyWidgetProvider.class));
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                AppWidgetManager mgr = AppWidgetManager.getInstance(context);
                ComponentName cn = new ComponentName(context, MyWidgetProvider.class);
                mgr.notifyAppWidgetViewDataChanged(mgr.getAppWidgetIds(cn), R.id.words);
            } else if (ACTION_UPDATE_CLICK.equals(intent.getAction())) {
                // When offline, the click only shows a toast and no fetch starts.
                if (Util.isNetworkAvailable(context)) {
                    Toast.makeText(context, "Refreshing data", Toast.LENGTH_LONG).show();
                    new LoadCustomHome(context).execute();
                } else {
                    Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
        }
        super.onReceive(context, intent);
    }

    private class LoadCustomHome extends AsyncTask<String, String, String> {
        Context ctxt;
        /**
         * Set to 1 when the fetch throws, which skips the refresh broadcast so the list keeps its
         * current rows.
         */
        int count = 0;

        public LoadCustomHome(Context ctxt) {
            this.ctxt = ctxt;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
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

            if (count == 0) {
                sendRefreshBroadcast(ctxt);
            }
        }
    }
}
