/*
 * Shows the archived book shelf as a vertical RecyclerView with a footer spinner, and pages in
 * more titles as the user scrolls. ArchivedBooksScrollListener fills the scroll counters and sends
 * page requests, with this view as the callback. VResponse hands a successful reply to
 * ArchivedBooksLoadTask, which parses and appends it, and every failure path ends in
 * finishLoading. The first list arrives through the static setTitleList, which swaps the adapter's
 * items.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.views.MyTextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import app.model.ShelfItem;
import app.navdrawer.ShelfTitleAdapter;
import app.network.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Archived book list. Context, views, adapter, page and moreAvailable are static, so the newest
 * instance replaces the views and adapter for all, and restarts page and moreAvailable.
 */
public final class ArchivedBooksView extends LinearLayout implements ResponseCallback {

    public static Context context;
    /**
     * Item count when the last request was sent; the scroll listener clears loading once the total
     * grows past it.
     */
    public int pageIndex = 0;
    /**
     * Starts true; the first scroll with any items clears it and sets pageIndex to the item count
     * before the end-of-list check runs.
     */
    public boolean loading = true;
    public int totalCount;
    public int    visibleCount;

    public static CircularProgressView progressView;

    public static RecyclerView recyclerView;

    public static ShelfTitleAdapter adapter;

    public static MyTextView noDataText;

    public JSONObject response;
    /**
     * Titles the load task parsed from the latest page, read back on the UI thread in
     * onPostExecute.
     */
    public ArrayList pendingBooks = new ArrayList<>();
    public final LinearLayout loadingLayout;

    public int    firstVisiblePosition;

    /**
     * Next page number to request, shared by every instance and set back to 2 by each constructor
     * call.
     */
    public static int page = 2;
    /**
     * Cleared by finishLoading after an online failure, which stops further page requests until a
     * new view is built.
     */
    public static boolean moreAvailable = true;

    public ArchivedBooksView(Context context_)
    {
        super(context_);
        context =  context_;
        page = 2;
        moreAvailable = true;

        LayoutInflater  mInflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against a throwaway RelativeLayout with attachToRoot false gives the root its
        // layout params without attaching it; addView at the end attaches it to this view.
        View rootView = mInflator.inflate(R.layout.shelf_recycler_view, new RelativeLayout(context), false);

        progressView = rootView.findViewById(R.id.progress_view);
        noDataText = rootView.findViewById(R.id.no_data_text);
        noDataText.setVisibility(GONE);

        recyclerView =  rootView.findViewById(R.id.my_recycler_view);
        loadingLayout = rootView.findViewById(R.id.ll_scrollLoading);
        loadingLayout.setVisibility(GONE);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShelfTitleAdapter(context, new ArrayList<>());

        recyclerView.setAdapter(adapter);

        // The list stays hidden until setTitleList receives a non-empty list.
        recyclerView.setVisibility(GONE);
        recyclerView.setOnScrollListener(new ArchivedBooksScrollListener(this, layoutManager));

        addView(rootView);
    }

    /**
     * Being static, it updates the views the latest constructor stored, and it replaces the
     * adapter's list instead of appending to it.
     */
    public static void setTitleList(ArrayList<ShelfItem> titles)
    {

        if(progressView!=null)
        {
            progressView.setVisibility(GONE);
        }

        if(titles!=null && titles.size()>0)
        {
            recyclerView.setVisibility(VISIBLE);
            noDataText.setVisibility(GONE);

            adapter.items = titles;
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        }
        else
        {
            recyclerView.setVisibility(GONE);
            noDataText.setVisibility(VISIBLE);

            String errorMsg = "No archived book found";

            // An empty result while offline is reported as a failure to load, not as an empty
            // shelf.
            if(!Helper.isNetworkAvailable(context))
            {
                Toast.makeText(context, "No Network", Toast.LENGTH_SHORT).show();
                errorMsg = "Unable to load";
            }

            noDataText.setText(errorMsg);
        }

    }

    @Override
    public void VPreExecute()
    {

    }

    public void finishLoading()
    {

        this.loading = false;
        this.loadingLayout.setVisibility(View.GONE);

        // Offline keeps paging enabled so a later scroll retries the failed page; an online failure
        // stops paging for every instance.
        if(!Helper.isNetworkAvailable(context))
        {
            // Example: a failed request for page 3 had already advanced page to 4, and the
            // decrement brings it back to 3 for the retry.
            page--;
            Toast.makeText(context, "No Network", Toast.LENGTH_SHORT).show();
        }
        else
        {
        	ArchivedBooksView.moreAvailable = false;
        }
    }

    @Override
    public void VResponse(JSONObject response, String jobTag) {


            // Replies for other tags are not processed here and only end the loading state.
            if (jobTag.equalsIgnoreCase("load.more.archived.shelf.books"))
            {

                try
                {
                    // A missing or false status counts as failure; getBoolean throws JSONException
                    // for a non-boolean value, which the catch below handles.
                    if(response != null && response.has("status") && response.getBoolean("status"))
                    {
                        // The load task reads the reply from this field, so it must be set before
                        // execute.
                        this.response = response;
                        ArchivedBooksLoadTask task = new ArchivedBooksLoadTask(this);
                        task.execute();
                    }
                    else
                    {

                        if(response != null && response.has("error"))
                        {
                            JSONObject error = response.getJSONObject("error");

                            // With error code 1001 a broadcast with this action goes out, and
                            // finishLoading still runs afterwards.
                            if(error.has("code") && error.getInt("code") == 1001)
                            {
                                Intent in = new Intent();
                                in.setAction("android.SessionExpiredReceiver");
                                context.sendBroadcast(in);
                            }
                        }

                        finishLoading();
                    }
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                    finishLoading();
                }
            }

            else
            {
                this.finishLoading();
            }
    }

    @Override
    public void VError(VolleyError error, String jobTag) {
        this.finishLoading();
    }

}
