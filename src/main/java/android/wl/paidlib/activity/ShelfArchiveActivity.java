/*
 * Shows the user's archived shelf, starting from a request for archived newspaper titles. onCreate
 * finishes when there is no session key; otherwise it wires up the progress spinner, the
 * empty-state text and a ResponseHandler. Each onResume resets the paging state held in static
 * fields of five shelf views. It then loads the newspaper list, from the Volley cache when offline
 * or from the network otherwise, and the ResponseHandler takes the result. loadTitles stores a
 * list of titles and requests publisher details. That reply comes back through VResponse and is
 * handed to ArchiveTypesLoadTask, while showEmpty shows the no-data message.
 */
package android.wl.paidlib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.views.MyTextView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConfig;
import app.config.PreferenceStore;
import app.fragment.ArchivedBooksView;
import app.fragment.ComicsView;
import app.fragment.JournalShelfView;
import app.fragment.MagazineShelfView;
import app.fragment.NewspaperShelfView;
import app.fragment.ShelfBooksFragment;
import app.fragment.ShelfMagazinesFragment;
import app.fragment.ShelfOtherFragment;
import app.fragment.ShelfSeriesFragment;
import holder.ShelfActivityHolder;
import app.model.SessionHelper;
import app.navdrawer.ShelfArchivePagerAdapter;
import app.network.JsonLoader;
import app.network.ResponseCallback;
import app.network.VolleyManager;
import app.auth.ArchiveErrorListener;
import app.auth.ArchiveSuccessListener;
import app.auth.ResponseHandler;
import app.auth.ShelfRequest;
import app.activity.ShelfBaseActivity;

public class ShelfArchiveActivity
        extends ShelfBaseActivity
        implements ShelfActivityHolder, ResponseCallback
{


    public ShelfArchivePagerAdapter pagerAdapter;
    /**
     * Replaced wholesale by loadTitles.
     */
    public ArrayList titles = new ArrayList();

    public ViewPager viewPager;
    /**
     * Created in onCreate; onResume uses it as the owner of the archive request and its callbacks.
     */
    public ResponseHandler shelfLoader;
    public ShelfArchiveActivity activity = null;
    public ShelfArchiveActivity context = null;
    public MyTextView noDataText;
    public CircularProgressView progressView;
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shelf);
        this.activity = this;
        this.context = this;
        String sessKey = SessionHelper.getSessionKey(this);
        // Only a null key finishes the activity here.
        if (sessKey == null)
        {
            finish();
        }
        else
        {

            setupActionBarTitle("Shelf Archive");

            this.progressView = (CircularProgressView) findViewById(R.id.progress_view);
            this.noDataText = (MyTextView) findViewById(R.id.no_data_text);
            // The empty-state text starts hidden until showEmpty reveals it.
            this.noDataText.setVisibility(View.GONE);

            ArrayList titles = new ArrayList();


            this.shelfLoader = new ResponseHandler(this.activity);

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_archive, menu);
        // The archive menu's cart item is hidden every time the menu is built.
        MenuItem item = menu.findItem(R.id.action_cart);
        if (item != null) {
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        if (SessionHelper.getSessionKey(this.context) == null) {
            // finish() does not return from onResume, so return here to skip the reset and the
            // request below.
            finish();
            return;
        }

        final Context otherContext = ShelfOtherFragment.context;
        final Context booksContext = ShelfBooksFragment.context;
        final Context magazinesContext = ShelfMagazinesFragment.context;
        final Context seriesContext = ShelfSeriesFragment.context;

        // Static paging state shared with the shelf views is reset on every resume. Each view may
        // load more again, and each next page number goes back to 2.
        JournalShelfView.hasMore = true;
        ArchivedBooksView.moreAvailable = true;
        ComicsView.moreAvailable = true;
        MagazineShelfView.hasMore = true;
        NewspaperShelfView.hasMore = true;
        JournalShelfView.page = 2;
        ArchivedBooksView.page = 2;
        ComicsView.page = 2;
        MagazineShelfView.page = 2;
        NewspaperShelfView.page = 2;

        ResponseHandler h = this.shelfLoader;
        // The white-label id from AppConfig is appended as the wl query parameter. The same string
        // is the cache key read here and the tag set below.
        String url = "https://api.shelf.example/v2/user/shelf/titles/status/0/type/newspaper/" + "?wl=" + AppConfig.getInstance().wl;
        String cachedResponse = VolleyManager.getInstance(h.activity).getCachedResponse(url, h.activity);
        // The cache is used only when the device is offline and a body was stored for this URL;
        // online, the network request below always runs.
        if ((!Helper.isNetworkAvailable(h.activity)) && (cachedResponse != null))
        {
            JSONObject jsonObject = null;
            try
            {
                // A cached body that is not valid JSON leaves jsonObject null, and that null is
                // still passed to handleResponse.
                jsonObject = new JSONObject(cachedResponse);
            }
            catch (JSONException e)
            {
                e.printStackTrace();

            }
            h.handleResponse(jsonObject, "shelf.archived_newspapers.tag");
            // Returning here skips the network request.
            return;
        }
        // This drops the entry stored under "0:" + url so this online request is not answered
        // from the old cache. setShouldCache(true) then stores the fresh body for the offline
        // branch above.
        VolleyManager.getInstance(h.activity).getRequestQueue().getCache().remove("0:" + url);
        ShelfRequest jsonObjectRequest = new ShelfRequest(h, url, new ArchiveSuccessListener(h), new ArchiveErrorListener(h));
        jsonObjectRequest.setShouldCache(true);
        jsonObjectRequest.setTag("shelf.archived_newspapers.tag");
        // Volley's DefaultRetryPolicy here means a 10,000 ms first timeout and one retry. With a
        // backoff multiplier of 1.0, the timeout doubles to 20,000 ms for the retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        VolleyManager volleyManager = VolleyManager.getInstance(h.activity);
        // This replaces the tag set above. url is never empty, so the request ends up tagged with
        // url, and cancelling it by tag must use that string.
        jsonObjectRequest.setTag(TextUtils.isEmpty(url) ? VolleyManager.TAG : url);
        volleyManager.getRequestQueue().add(jsonObjectRequest);

    }


    @Override
    public final void onStop()
    {
        super.onStop();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void VPreExecute() {

    }

    @Override
    public final void VResponse(JSONObject response, String tag) {
        // Only replies carrying the tag that loadTitles passes are handled, compared without
        // regard to case; any other tag is ignored.
        if (tag.equalsIgnoreCase("volleyyag.load.types")){

            ArchiveTypesLoadTask task = new ArchiveTypesLoadTask(this, response);
            task.execute(new String[]{});

        }
    }

    @Override
    public final void VError(VolleyError error, String tag) {

    }

    /**
     * Hides the spinner, keeps the given titles and requests publisher details through a
     * JsonLoader with this activity as the callback, so the reply arrives in VResponse.
     */
    public final void loadTitles(ArrayList titles){
        if (this.progressView != null){
            this.progressView.setVisibility(View.GONE);
        }
        this.titles = titles;
        JsonLoader loader = new JsonLoader(context,this);
        AppConfig appConfig = AppConfig.getInstance();
        String publisherId = appConfig.publisherId;
        // Fall back to the stored publisher id
        if (publisherId == null) {
            PreferenceStore preferenceStore = appConfig.preferenceStore;
            if (preferenceStore != null) {
                // The stored value is read from "publisher_id_pref"; if neither source has it,
                // publisherId stays null.
                publisherId = preferenceStore.preferences.getString("publisher_id_pref", null);
            }
        }
        String url = "https://api.shelf.example/v1/content/publisherdetail/publisher_id/" + publisherId;

        // This tag is the one VResponse checks for.
        loader.loadWithCache(url, "volleyyag.load.types");
    }

    /**
     * Hides the spinner and shows the no-archive message; a toast also reports when there is no
     * network.
     */
    public final void showEmpty(){
        if (this.progressView != null){
            this.progressView.setVisibility(View.GONE);
        }
        this.noDataText.setText("No archived publications");
        this.noDataText.setVisibility(View.VISIBLE);

        if (!Helper.isNetworkAvailable(context)) {
            showToast("No Network");
        }
    }

    @Override
    public final void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (R.id.action_shelf == id)
        {
            Intent intent = new Intent(this.activity, ShelfActivity.class);
            // SINGLE_TOP reuses a ShelfActivity already at the top of the task instead of starting
            // a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
