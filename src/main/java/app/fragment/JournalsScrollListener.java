/*
 * Requests further journal pages as the journal list is scrolled. Each scroll stores the item
 * counts on the JournalShelfView and compares them to decide whether the end is near. The view's
 * loading flag and loadedCount keep a second request from going out while one is pending. Replies
 * come back to the view under the load.more.shelf.journals tag.
 */
package app.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.network.JsonLoader;

public final class JournalsScrollListener extends RecyclerView.OnScrollListener {

    /**
     * define {@link LinearLayoutManager} object which is set into recycler view
     */
    public final LinearLayoutManager layoutManager;

    /**
     * define {@link JournalShelfView} object value of which is passed from costructor
     */
    public final JournalShelfView journalShelfView;


    /**
     * constructor
     * @param journalShelfView define {@link JournalShelfView} object value of which is passed from costructor
     */
    public JournalsScrollListener(JournalShelfView journalShelfView, LinearLayoutManager mLayoutManager) {
        super();

        this.layoutManager = mLayoutManager;
        this.journalShelfView = journalShelfView;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        this.journalShelfView.visibleCount = recyclerView.getChildCount();
        this.journalShelfView.totalCount = layoutManager.getItemCount();

        this.journalShelfView.firstVisible = layoutManager.findFirstVisibleItemPosition();

        // A pending request is considered done once the item count has grown past loadedCount, the
        // total saved when it was sent.
        if (this.journalShelfView.loading)
        {
            if (this.journalShelfView.totalCount > this.journalShelfView.loadedCount)
            {
                this.journalShelfView.loading = false;
                this.journalShelfView.loadedCount = this.journalShelfView.totalCount;
            }
        }
        // Example: 12 items, 5 attached children and first visible position 7 give 12 - 5 = 7 <=
        // 7, so the next page is requested when hasMore is true.
        if (JournalShelfView.hasMore && !this.journalShelfView.loading && (this.journalShelfView.totalCount - this.journalShelfView.visibleCount)<=(this.journalShelfView.firstVisible))
        {

            this.journalShelfView.loadingLayout.setVisibility(View.VISIBLE);
            this.journalShelfView.loading = true;
            // Saving the total now lets the check above spot when the new page has arrived.
            this.journalShelfView.loadedCount = this.journalShelfView.totalCount;


            // REQUEST THE NEXT PAGE
            int page = JournalShelfView.page++;

            String url = "https://api.bookshelf.example/v2/user/shelf/titles/type/journal/status/0"+"/page/"+ page +"?wl="+ AppConfig.getInstance().whiteLabelId;

            JsonLoader request = new JsonLoader(JournalShelfView.context, this.journalShelfView);
            request.getFresh(url, "load.more.shelf.journals");
        }
    }
}
