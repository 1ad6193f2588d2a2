/*
 * Opens an issue when its thumbnail card is tapped, by setting it as the selected book on the
 * adapter's listener and asking that fragment to open it.
 */
package app.navdrawer;

import android.view.View;

import app.fragment.ShelfFragment;
import app.model.IssueInfo2;

public final class IssueClickListener implements View.OnClickListener {
    private ShelfTitleAdapter adapter;
    private IssueInfo2 issue;

    public IssueClickListener(ShelfTitleAdapter shelfTitleAdapter, IssueInfo2 issueInfo2) {
        this.issue = issueInfo2;
        this.adapter = shelfTitleAdapter;
    }

    public final void onClick(View view) {
        if (this.adapter.listener != null) {
            // The listener must be a ShelfFragment; any other ShelfCallback makes this cast throw.
            ShelfFragment shelfFragment = (ShelfFragment) this.adapter.listener;
            shelfFragment.selectedBook = this.issue;
            shelfFragment.openBook(this.issue);
        }
    }
}
