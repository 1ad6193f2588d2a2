/*
 * Requests the next newspaper page when the list nears its end. The shelf's loading flag and
 * loadedCount allow only one request at a time, and the JsonLoader reply goes back to the shelf as
 * its callback.
 */
package app.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.JsonLoader;

public final class NewspaperScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final NewspaperShelfView shelf;

    public NewspaperScrollListener(NewspaperShelfView newspaperShelfView, LinearLayoutManager lm) {

        layoutManager = lm;
        shelf = newspaperShelfView;

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        shelf.visibleCount = recyclerView.getChildCount();
        shelf.totalCount = layoutManager.getItemCount();
        shelf.firstVisible = layoutManager.findFirstVisibleItemPosition();

        // Example: loading with loadedCount 20; once appended items make totalCount 30, loading
        // clears and loadedCount becomes 30.
        if (shelf.loading) {
            if (shelf.totalCount > shelf.loadedCount) {
                shelf.loading = false;
                shelf.loadedCount = shelf.totalCount;
            }
        }

        // Near the end of the list: request the next page
        if (NewspaperShelfView.hasMore && !shelf.loading && ((shelf.totalCount - shelf.visibleCount) <= (shelf.firstVisible))) {

            // Example: 20 items, 5 on screen, first visible 15: 20 - 5 = 15 <= 15, so a page is
            // requested. Setting loading then blocks repeat requests.
            shelf.loadingLayout.setVisibility(View.VISIBLE);
            shelf.loading = true;
            shelf.loadedCount = shelf.totalCount;

            // The post-increment sends the current page and advances the counter; onLoadFailed
            // steps it back when offline.
            String url = "https://api.publisher.example/v2/user/shelf/titles/type/newspaper/status/0/page/" + (NewspaperShelfView.page++);
            JsonLoader jsonLoader = new JsonLoader(NewspaperShelfView.context, shelf);
            jsonLoader.getFresh(url, "load.more.shelf.newspapers");

        }
    }
}
