/*
 * Click handler for one search result that opens TitleDescriptionActivity with the id of the
 * IssueInfo at its stored position.
 */
package android.wl.paidlib.activity;

import android.content.Intent;
import android.view.View;

import app.model.IssueInfo;

import java.util.ArrayList;

public final class SearchItemClickListener2
  implements View.OnClickListener
{
  public final ArrayList items;
  public final int position;
  public final SearchCollectionActivity activity;
  
  public SearchItemClickListener2(SearchCollectionActivity activity, ArrayList items, int position)
  {
    this.items = items;
    this.position = position;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity.context, TitleDescriptionActivity.class);
    // The list and position are captured when the listener is made, so the position must still be
    // valid and the entry must be an IssueInfo when the click arrives.
    intent.putExtra("title_id", ((IssueInfo)this.items.get(this.position)).id);
    this.activity.startActivity(intent);
  }
}
