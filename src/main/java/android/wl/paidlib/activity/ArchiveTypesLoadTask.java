/*
 * Turns an archive-info JSON response into the tabs of the shelf archive screen. doInBackground
 * reads data.available_types from the response into an ArchiveInfo stored on the task.
 * onPostExecute then runs on the UI thread and turns the non-zero entries into tab titles. It
 * builds a ShelfArchivePagerAdapter, writes the adapter and pager back into the owning
 * ShelfArchiveActivity's public fields and links the TabLayout to the pager. The response is fixed
 * at construction, and the String arguments passed to execute are never read.
 */
package android.wl.paidlib.activity;

import android.os.AsyncTask;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.model.ArchiveInfo;
import app.navdrawer.ShelfArchivePagerAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArchiveTypesLoadTask
  extends AsyncTask<String, Void, Boolean>
{
  public final JSONObject response;
  /**
   * Written in doInBackground and read in onPostExecute; AsyncTask runs them in that order and
   * makes the background write visible to the UI thread.
   */
  public ArchiveInfo archiveInfo;
  public final ShelfArchiveActivity activity;
  
  public ArchiveTypesLoadTask(ShelfArchiveActivity activity, JSONObject response)
  {
    this.activity = activity;
    this.response = response;
  }
  
  @Override
  public final Boolean doInBackground(String... args)
  {
    ArchiveInfo archiveInfo = new ArchiveInfo();
    try
    {
      // If "status" is false or missing, archiveInfo ends up as an empty ArchiveInfo rather than null.
      if (this.response.getBoolean("status"))
      {
        JSONObject data = this.response.getJSONObject("data");
        ArchiveInfo parsed = null;
        try
        {
          parsed = new ArchiveInfo();
          try
          {
            data.getString("name");
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
          try
          {
            // available_types is kept as raw JSON text and parsed again in onPostExecute; when it
            // is missing, availableTypes keeps whatever ArchiveInfo's constructor gave it.
            parsed.availableTypes = data.getJSONObject("available_types").toString();
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        // After this, archiveInfo is null only if constructing ArchiveInfo threw.
        archiveInfo = parsed;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    this.archiveInfo = archiveInfo;
    // Always reports success; onPostExecute goes by archiveInfo instead.
    return Boolean.TRUE;
  }
  
  @Override
  public final void onPostExecute(Boolean result)
  {
    ArrayList tabNames = new ArrayList();
    if ((this.archiveInfo != null) && (this.archiveInfo.availableTypes != null))
    {
      try
      {
        JSONObject types = new JSONObject(this.archiveInfo.availableTypes);
        // Tab order is fixed by these checks, not by key order in the JSON, and a value of "0"
        // counts as no content: {"books":"4","magazines":"0","newspapers":"9"} gives Newspapers,
        // Books.
        if ((types.has("newspapers")) && (!types.getString("newspapers").equals("0"))) {
          tabNames.add("Newspapers");
        }
        if ((types.has("magazines")) && (!types.getString("magazines").equals("0"))) {
          tabNames.add("Magazines");
        }
        if ((types.has("comics")) && (!types.getString("comics").equals("0"))) {
          tabNames.add("Comics");
        }
        if ((types.has("books")) && (!types.getString("books").equals("0"))) {
          tabNames.add("Books");
        }
        if ((types.has("journals")) && (!types.getString("journals").equals("0"))) {
          tabNames.add("Journals");
        }
      }
      catch (JSONException e)
      {
        // malformed types keep the tabs collected so far
      }
    }
    else
    {
      // Default tabs, used only when archiveInfo or its available types are null.
      tabNames.add("Newspapers");
      tabNames.add("Magazines");
    }
    // An empty list gives a zero-length array, so the pager gets zero pages when every listed type
    // is "0" or absent.
    CharSequence[] tabTitles = (CharSequence[])tabNames.toArray(new CharSequence[tabNames.size()]);
    // The network check only shows a toast; the adapter is still built from whatever tabs were
    // found.
    if (!Helper.isNetworkAvailable(activity.context)) {
      activity.showToast("No Network");
    }
    // The page count passed is the array length, so the pager shows exactly the tabs collected
    // above; activity.titles is passed through as is.
    activity.pagerAdapter = new ShelfArchivePagerAdapter(activity.context, activity.getSupportFragmentManager(), activity.titles, tabTitles, tabTitles.length);
    activity.viewPager = ((ViewPager)activity.findViewById(R.id.pager));
    // Removes child views left by any earlier adapter before the new one is attached.
    activity.viewPager.removeAllViews();
    activity.viewPager.setAdapter(activity.pagerAdapter);
    ((TabLayout) activity.findViewById(R.id.tabs)).setupWithViewPager(activity.viewPager);
  }
}
