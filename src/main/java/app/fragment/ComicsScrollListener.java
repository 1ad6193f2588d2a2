/*
 * Pages the comic list: each scroll copies the list's counts into ComicsView and, near the bottom,
 * asks the server for the next page. ComicsView's loading flag and pageIndex make sure only one
 * request is outstanding. The reply is delivered to ComicsView's VResponse or VError under the
 * load.more.shelf.comics tag.
 */
package app.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.network.JsonLoader;

public final class ComicsScrollListener extends RecyclerView.OnScrollListener {

    /**
     * define {@link LinearLayoutManager} object which is set into recycler view
     */
    public final LinearLayoutManager layoutManager;

    /**
     * define {@link ComicsView} object value of which is passed from costructor
     */
    public final ComicsView comicsView;


    /**
     * constructor
     * @param comicsView define {@link ComicsView} object value of which is passed from costructor
     */
    public ComicsScrollListener(ComicsView comicsView, LinearLayoutManager mLayoutManager) {
        super();

        this.layoutManager = mLayoutManager;
        this.comicsView = comicsView;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        this.comicsView.visibleCount = recyclerView.getChildCount();
        this.comicsView.totalCount = layoutManager.getItemCount();

        this.comicsView.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        // An outstanding request is treated as finished as soon as the item count exceeds the
        // total saved when it was sent.
        if (this.comicsView.loading)
        {
            if (this.comicsView.totalCount > this.comicsView.pageIndex)
            {
                this.comicsView.loading = false;
                this.comicsView.pageIndex = this.comicsView.totalCount;
            }
        }
        // Example: with 30 items, 8 children attached and the first visible position at 22, 30 - 8
        // = 22 <= 22, so a request goes out.
        if (ComicsView.moreAvailable && !this.comicsView.loading && (this.comicsView.totalCount - this.comicsView.visibleCount)<=(this.comicsView.firstVisiblePosition))
        {

            this.comicsView.loadingLayout.setVisibility(View.VISIBLE);
            this.comicsView.loading = true;
            // Saving the current total lets the check above notice when the new page has been
            // added.
            this.comicsView.pageIndex = this.comicsView.totalCount;

                // REQUEST THE NEXT PAGE
            int page = ComicsView.page++;

            String url = "https://api.bookshelf.example/v2/user/shelf/titles/type/comic/status/0"+"/page/"+ page +"?wl="+ AppConfig.getInstance().whiteLabelId;

            JsonLoader request = new JsonLoader(ComicsView.context, this.comicsView);
            request.getFresh(url, "load.more.shelf.comics");
        }
    }
}
