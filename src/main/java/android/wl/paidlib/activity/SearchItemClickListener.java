package android.wl.paidlib.activity;

import android.view.View;

import java.util.ArrayList;

import app.auth.ViewerHelper;
import app.model.IssueInfo;

/**
 * Click handler for search result items.
 * Opens the volume viewer when a search result item is tapped.
 */
public final class SearchItemClickListener implements View.OnClickListener {

   public final ArrayList items;
   public final int position;
   public final SearchCollectionActivity activity;

   /**
    * List and position are captured when bound. A tap opens that entry in full mode (preview
    * false), passing its id as a string and its key.
    */
   public SearchItemClickListener(SearchCollectionActivity act, ArrayList items, int position) {
      this.items = items;
      this.position = position;
      activity = act;
   }

   @Override
   public void onClick(View v) {
      IssueInfo volume = (IssueInfo) this.items.get(this.position);
      new ViewerHelper(this.activity.activity ).openViewer("" + volume.id, false, volume.key);

   }
}
