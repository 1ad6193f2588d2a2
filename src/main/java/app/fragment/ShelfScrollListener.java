/*
 * Pages the shelf fragment's list as it scrolls. It records the counts on the fragment and uses
 * firstLoad as the in-progress flag. scrollOffset holds the item count when a request began, and
 * firstLoad clears once the count grows past it.
 */
package app.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ShelfScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    public final ShelfFragment shelf;

    public ShelfScrollListener(ShelfFragment shelfFragment, LinearLayoutManager llm) {

        layoutManager = llm;
        shelf = shelfFragment;

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        shelf.visibleCount = recyclerView.getChildCount();
        shelf.totalCount = layoutManager.getItemCount();
        shelf.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        if (shelf.firstLoad) {
            if (shelf.totalCount > shelf.scrollOffset) {
                shelf.firstLoad = false;
                shelf.scrollOffset = shelf.totalCount;
            }
        }

        // Near the end of the list: fetch the next page
        if (shelf.canLoad && !shelf.firstLoad) {
            // Example: 20 items, 6 on screen, first visible 14: 20 - 6 = 14 <= 14, so page
            // advances by one and fetchTitles(true) runs.
            if (shelf.totalCount - shelf.visibleCount <= shelf.firstVisiblePosition) {
                shelf.firstLoad = true;
                shelf.scrollOffset = shelf.totalCount;
                shelf.page++;
                shelf.fetchTitles(true);
            }
        }
    }
}
