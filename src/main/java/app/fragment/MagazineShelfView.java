/*
 * Shows magazine titles in a vertical list and loads more pages as the user scrolls. setTitleList
 * fills the list in one go. The MagazineScrollListener asks for further pages; a response with a
 * true status goes to a MagazineLoadTask that appends its items, and every other outcome goes to
 * onLoadFailed. The widgets, adapter, page and hasMore are static, so each construction resets
 * paging and rebinds them to the newest instance.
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

public final class MagazineShelfView extends LinearLayout implements ResponseCallback {

    public static ShelfTitleAdapter adapter;

    public static RecyclerView recyclerView;

    /**
     * Next page to request. The scroll listener sends it and then increments it, and each
     * constructor resets it to 2.
     */
    public static int page = 2;
    /**
     * Only onLoadFailed sets this false, and only when the network is up; only a constructor sets
     * it back to true.
     */
    public static boolean hasMore = true;

    public static Context context;

    public int visibleCount;
    public int totalCount;
    public int firstVisible;

    /**
     * Item count when loading was last cleared or a page was requested. The listener clears
     * loading only once the count grows past it.
     */
    public int loadedCount = 0;
    /**
     * Starts true, so no page is requested until a scroll sees at least one item and the listener
     * clears it.
     */
    public boolean loading = true;

    public static CircularProgressView progressView;

    public static MyTextView noDataText;
    public final LinearLayout loadingLayout;

    public ArrayList items = new ArrayList();
    /**
     * Holds the last response whose status was true; the MagazineLoadTask started right after
     * parses it.
     */
    public JSONObject response;

    /**
     * Replaces the adapter's whole list, or shows the empty message when titleList is null or
     * empty. recyclerView, noDataText and adapter are used without a null check, so a view must be
     * constructed before this is called.
     */
    public static void setTitleList(ArrayList<ShelfItem> titleList) {

        if (progressView != null) progressView.setVisibility(GONE);

        if (titleList != null && titleList.size() > 0) {
            recyclerView.setVisibility(VISIBLE);
            noDataText.setVisibility(GONE);
            adapter.items = titleList;
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(GONE);
            noDataText.setVisibility(VISIBLE);
            // Offline, a toast is shown and the text becomes "Unable to load"; online, an empty
            // list keeps the not-found text.
            String text = "No archived magazine found";
            if (!Helper.isNetworkAvailable(context)) {
                Toast.makeText(context, "No Network", Toast.LENGTH_SHORT).show();
                text = "Unable to load";
            }
            noDataText.setText(text);
        }

    }

    public MagazineShelfView(Context ctx) {
        super(ctx);
        context = ctx;
        page = 2;
        hasMore = true;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout rootView = new RelativeLayout(context);

        // rootView only supplies layout parameters: attachToRoot is false, and the inflated tree
        // is added to this view at the end.
        View viewLayout = inflater.inflate(R.layout.shelf_recycler_view, rootView, false);

        progressView = (CircularProgressView) viewLayout.findViewById(R.id.progress_view);
        noDataText = (MyTextView) viewLayout.findViewById(R.id.no_data_text);

        noDataText.setVisibility(View.GONE);

        recyclerView = (RecyclerView) viewLayout.findViewById(R.id.my_recycler_view);

        loadingLayout = (LinearLayout) viewLayout.findViewById(R.id.ll_scrollLoading);
        loadingLayout.setVisibility(View.GONE);

        recyclerView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter = new ShelfTitleAdapter(context, new ArrayList<ShelfItem>()));
        // The list stays hidden until setTitleList receives a non-empty list.
        recyclerView.setVisibility(GONE);

        recyclerView.setOnScrollListener(new MagazineScrollListener(this, layoutManager));

        addView(viewLayout);

    }

    /**
     * Ends the current request and hides the footer. Example: page 4 was sent and the counter is
     * now 5. Offline, the counter goes back to 4 so the next scroll asks for page 4 again. Online,
     * hasMore turns false until a new view is built.
     */
    public final void onLoadFailed() {
        loading = false;
        loadingLayout.setVisibility(GONE);

        // Paging only stops when the network is available; offline, the failed page is asked again
        if (!Helper.isNetworkAvailable(context)) {
            page--;
            Toast.makeText(context, "No Network", Toast.LENGTH_SHORT).show();
        } else {
            hasMore = false;
        }
    }

    @Override
    public void VResponse(JSONObject response, String reqCode) {
        if (reqCode.equalsIgnoreCase("load.more.shelf.magazines")) {
            try {
                if (response != null && response.has("status") && response.getBoolean("status")) {
                    this.response = response;
                    new MagazineLoadTask(this).execute(new String[0]);
                } else {
                    if (response != null && response.has("error")) {

                        JSONObject error = response.getJSONObject("error");
                        if (error.has("code")) {
                            int errorCode = error.getInt("code");
                            // 1001: session expired
                            if (errorCode == 1001) {
                                Intent intent = new Intent();
                                intent.setAction("android.SessionExpiredReceiver");
                                context.sendBroadcast(intent);
                            }
                        }
                    }
                    onLoadFailed();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                onLoadFailed();
            }
        } else {
            onLoadFailed();
        }
    }

    @Override
    public void VError(VolleyError error, String reqCode) {
        onLoadFailed();
    }

    @Override
    public void VPreExecute() {

    }

}
