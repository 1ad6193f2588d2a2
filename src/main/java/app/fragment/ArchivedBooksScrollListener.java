/*
 * Drives endless scrolling for the archived book list. Each scroll stores the visible, total and
 * first-visible counts on the ArchivedBooksView, and the next page is requested when the end of
 * the list is near. The view's loading flag and pageIndex stop duplicate requests. The reply goes
 * to the view's VResponse or VError, which start the load task or call finishLoading.
 */
package app.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.network.JsonLoader;

public final class ArchivedBooksScrollListener extends RecyclerView.OnScrollListener {

    /**
     * define {@link LinearLayoutManager} object which is set into recycler view
     */
    public final LinearLayoutManager layoutManager;

    /**
     * define {@link ArchivedBooksView} object value of which is passed from costructor
     */
    public final ArchivedBooksView archivedBooksView;


    /**
     * constructor
     * @param archivedBooksView define {@link ArchivedBooksView} object value of which is passed from costructor
     */
    public ArchivedBooksScrollListener(ArchivedBooksView archivedBooksView, LinearLayoutManager mLayoutManager) {
        super();

        this.layoutManager = mLayoutManager;
        this.archivedBooksView = archivedBooksView;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        archivedBooksView.visibleCount = recyclerView.getChildCount();
        archivedBooksView.totalCount = layoutManager.getItemCount();

        archivedBooksView.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        // A pending request counts as done once the item count grows past pageIndex, which is the
        // total recorded when that request was sent.
        if (archivedBooksView.loading)
        {
            if (archivedBooksView.totalCount > archivedBooksView.pageIndex)
            {
                archivedBooksView.loading = false;
                archivedBooksView.pageIndex = archivedBooksView.totalCount;
            }
        }
        // Example: with 20 items, 6 children on screen and the first visible item at 14, 20 - 6 =
        // 14 <= 14, so the next page is requested.
        if (ArchivedBooksView.moreAvailable && !archivedBooksView.loading && (archivedBooksView.totalCount - archivedBooksView.visibleCount)<=(archivedBooksView.firstVisiblePosition))
        {

            archivedBooksView.loadingLayout.setVisibility(View.VISIBLE);
            archivedBooksView.loading = true;
            // Recording the current total lets the check above clear loading only after new items
            // arrive.
            archivedBooksView.pageIndex = archivedBooksView.totalCount;


            // REQUEST THE NEXT PAGE
            int page = ArchivedBooksView.page++;

            String url = "https://api.bookshelf.example/v2/user/shelf/titles/type/book/status/0"+"/page/"+ page +"?wl="+ AppConfig.getInstance().whiteLabelId;

            JsonLoader request = new JsonLoader(ArchivedBooksView.context, this.archivedBooksView);
            request.getFresh(url, "load.more.archived.shelf.books");
        }
    }
}
