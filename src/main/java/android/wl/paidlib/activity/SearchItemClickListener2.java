package android.wl.paidlib.activity;

import android.content.Intent;
import android.view.View;

import app.model.IssueInfo;

import java.util.ArrayList;

/**
 * Opens the title description for one search result; the list and position are fixed when the
 * listener is created.
 */
public final class SearchItemClickListener2
  implements View.OnClickListener
{
  public final ArrayList items;
  public final int position;
  public final SearchCollectionActivity activity;
  
  public SearchItemClickListener2(SearchCollectionActivity paramSearchCollectionActivity, ArrayList paramArrayList, int paramInt)
  {
    this.items = paramArrayList;
    this.position = paramInt;
    this.activity = paramSearchCollectionActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity.context, TitleDescriptionActivity.class);
    // The element must be an IssueInfo; its id becomes the "title_id" extra.
    String str = ((IssueInfo)this.items.get(this.position)).id;
    localIntent.putExtra("title_id", str);
    this.activity.startActivity(localIntent);
  }
}
