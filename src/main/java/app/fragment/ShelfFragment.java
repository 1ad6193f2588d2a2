/*
 * Fragment that lists shelf titles of the type given in its arguments in a RecyclerView, and opens
 * a book in the Viewerlib viewer through openBook. onCreateView builds the views and calls
 * fetchTitles(false) for page 1. Each request carries a ShelfResponseListener and a
 * RefreshErrorListener, and both get the same refresh flag. ShelfLoadTask parses the stored
 * response and either replaces titles and calls showTitles, or for a refresh appends to the
 * adapter, while errors go to refreshTitles.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.activity.ShelfActivity;
import android.wl.paidlib.helper.Helper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.viewerlib.Viewerlib;

import app.config.AppConfig;
import app.model.IssueInfo2;
import app.model.SessionHelper;
import app.navdrawer.ShelfCallback;
import app.navdrawer.ShelfTitleAdapter;
import app.network.ApiClient;

import java.util.ArrayList;

import org.json.JSONObject;

public class ShelfFragment extends Fragment implements ShelfCallback {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Title type placed in the request URL and in the empty-list message, filled from the
     * arguments in onCreate.
     */
    public String type = "";

    public JSONObject response = null;
    public Context context;
    public View rootView;

    public ShelfTitleAdapter adapter = null;

    public int totalCount;

    public int    visibleCount;
    public RelativeLayout noInternetLayout;
    public TextView errorText;
    /**
     * Page number in the titles URL; onCreateView resets it to 1 before the first fetch.
     */
    public int page = 1;

    /**
     * Set false by refreshTitles when a refresh request fails while online.
     */
    public boolean canLoad = true;
    /**
     * Titles from a non-refresh load, which showTitles hands to the adapter.
     */
    public ArrayList titles;
    public ProgressBar progressBar = null;
    public RecyclerView recyclerView = null;
    public int    firstVisiblePosition;
    public IssueInfo2 selectedBook;
    public int scrollOffset = 0;
    /**
     * Cleared by every refresh outcome, success or failure.
     */
    public boolean firstLoad = true;
    /**
     * Titles from a refresh reply, appended to the adapter instead of replacing its list.
     */
    public ArrayList pendingTitles = new ArrayList<>();

    /**
     * Session key read once in onCreateView; openBook uses it to log the viewer in.
     */
    public String sessionKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
 		// type is read from the arguments only when Helper.isContainValue(type) is false and
 		// arguments exist.
 		if(!Helper.isContainValue(type) && args != null)
 		{
 			type = args.getString("type");
 		}

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        context = getActivity();

        ViewGroup rootLayout = new RelativeLayout(context);
        // The inflated view is not attached here; the fragment framework attaches the view that
        // this method returns.
        rootView = inflater.inflate(R.layout.shelf_recycler_view, rootLayout, false);

        context = getActivity();
        sessionKey = SessionHelper.getSessionKey(context);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        errorText = (TextView) rootView.findViewById(R.id.errorTV);
        noInternetLayout = (RelativeLayout) rootView.findViewById(R.id.no_internet_goto_saved_article);
        noInternetLayout.setVisibility(View.GONE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);

        rootView.findViewById(R.id.savedButton).setVisibility(View.GONE);
        rootView.findViewById(R.id.alertIV).setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShelfTitleAdapter(context, new ArrayList<>());
        adapter.listener = this;

        recyclerView.setAdapter(adapter);

        recyclerView.setVisibility(View.GONE);

        page = 1;
        recyclerView.setOnScrollListener(new ShelfScrollListener(this, layoutManager));

        // The first fetch passes refresh false, so its result replaces titles and goes through
        // showTitles.
        fetchTitles(false);

        return rootView;
    }

    public void fetchTitles(boolean refresh)
    {
        // Example: type comic at page 1 gives .../type/comic/page/1/wl/ followed by the white
        // label id, before any suffix below.
        String titlesUrl = "https://api.bookshelf.example/v2/user/shelf/titles/type/"+type+"/page/"+ this.page +"/wl/"+ AppConfig.getInstance().whiteLabelId;

        if(this.context instanceof ShelfActivity)
        {
            // Purchased shelves get a millisecond timestamp segment, so successive URLs differ.
            // Every other case adds the session key segment, and only when a key is stored.
            if(((ShelfActivity)this.context).isPurchased)
            	titlesUrl += "/"+System.currentTimeMillis();
            else
            {
                String sessionKey = SessionHelper.getSessionKey(this.context);

                if(!TextUtils.isEmpty(sessionKey))
                    titlesUrl += "/session_key/"+sessionKey;
            }

        }
        else
        {
            String sessionKey = SessionHelper.getSessionKey(this.context);

            if(!TextUtils.isEmpty(sessionKey))
            titlesUrl += "/session_key/"+sessionKey;
        }

        // pass the request to the server
        ApiClient.getInstance(this.context).requestJson(titlesUrl, new ShelfResponseListener(this, refresh), new RefreshErrorListener(this, refresh), false);
    }

    public void openBook(IssueInfo2 book) {

        // The viewer is logged in with the stored key or logged out before opening, so its session
        // follows this fragment's.
        if(Helper.isContainValue(sessionKey))
        {
            Viewerlib.getInstance().dologin(context, sessionKey);
        }
        else
            Viewerlib.getInstance().dologout(context);

        Viewerlib.getInstance().enableClip(false);
        Viewerlib.getInstance().setHDViewerEnabled(AppConfig.getInstance().hdViewerEnabled);
        Viewerlib.getInstance().openViewer(context, "pdf", book.id, Boolean.FALSE);
    }

    public void showTitles()
    {
        ArrayList titles = this.titles;

		/*
		 * hide the progress bar
		 */

        if(progressBar!=null)
        {
            progressBar.setVisibility(View.GONE);
        }

        // Nothing is shown before onCreateView has built the views.
        if(recyclerView!=null)
        {

            if(titles!=null && titles.size()>0)
            {
                recyclerView.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);

                // The adapter takes this list itself, and any earlier items are dropped.
                adapter.items = titles;
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
            else
            {
                recyclerView.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);

                // Example: type journal gives "No journal found", which becomes "Unable to load"
                // when offline.
                String errorMsg = "No "+this.type+" found";

                if(!Helper.isNetworkAvailable(context))
                {
                    Toast.makeText(context, "No Network", Toast.LENGTH_SHORT).show();
                    errorMsg = "Unable to load";
                }

                errorText.setText(errorMsg);
            }
        }
    }

    public void startLoadTask(Boolean refresh)
    {
        new ShelfLoadTask(this, refresh).execute();
    }

    /**
     * Reached from RefreshErrorListener on request errors. A failed refresh either shows a toast
     * when offline or clears canLoad when online. A failed first load shows whatever titles holds,
     * which is the empty-state message when nothing was loaded.
     */
    public void refreshTitles(boolean refresh)
    {
        if(refresh)
        {

            this.firstLoad = false;
            if(!Helper.isNetworkAvailable(context))
            {
                Toast.makeText(context, "No Network", Toast.LENGTH_SHORT).show();
            }
            else
            {
                this.canLoad = false;
            }
        }
        else
        {
            // display the retrieved titles
            this.showTitles();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK result with request code 1234 and a true status extra reopens the
        // stored selectedBook; every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {

            if(requestCode == 1234 && data != null)
            {
                boolean status = data.getBooleanExtra("status", false);

                if(status)
                {
                    openBook(this.selectedBook);
                }

            }

        }
    }

}
