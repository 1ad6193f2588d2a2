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

/**
 * Reads "available_types" off the main thread, then builds one pager tab per type whose count is
 * not zero.
 */
public final class ArchiveTypesLoadTask
  extends AsyncTask<String, Void, Boolean>
{
  public final JSONObject response;
  public ArchiveInfo si;
  public final ShelfArchiveActivity slibActivity;
  
  public ArchiveTypesLoadTask(ShelfArchiveActivity paramShelfArchiveActivity, JSONObject paramJSONObject)
  {
    this.slibActivity = paramShelfArchiveActivity;
    this.response = paramJSONObject;
  }
  
  @Override
  public final Boolean doInBackground(String... paramVarArgs)
  {
    ShelfArchiveActivity localShelfArchiveActivity = this.slibActivity.context;
    ArchiveInfo localArchiveInfo1 = new ArchiveInfo();
    try
    {
      // If "status" is false or missing, si ends up as an empty ArchiveInfo rather than null.
      if (this.response.getBoolean("status"))
      {
        JSONObject localJSONObject = this.response.getJSONObject("data");
        ArchiveInfo localArchiveInfo2 = null;
        try
        {
          localArchiveInfo2 = new ArchiveInfo();
          try
          {
            // The name is only read, so a missing key logs a stack trace; the value is not kept.
            localJSONObject.getString("name");
          }
          catch (JSONException localJSONException1)
          {
            localJSONException1.printStackTrace();
          }
          try
          {
            // Kept as a JSON string and parsed again in onPostExecute.
            localArchiveInfo2.availableTypes = localJSONObject.getJSONObject("available_types").toString().toString();
          }
          catch (JSONException localJSONException2)
          {
            localJSONException2.printStackTrace();
          }
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
        }
        // After this, si is null only if constructing ArchiveInfo threw.
        localArchiveInfo1 = localArchiveInfo2;
      }
    }
    catch (Exception localException2)
    {
      localException2.printStackTrace();
    }
    this.si = localArchiveInfo1;
    // Always reports success; onPostExecute goes by si instead.
    return Boolean.TRUE;
  }
  
  @Override
  public final void onPostExecute(Boolean paramBoolean)
  {
    ArrayList localArrayList = new ArrayList();
    if ((this.si != null) && (this.si.availableTypes != null))
    {
      try
      {
        // Tab order is fixed as Newspapers, Magazines, Comics, Books, Journals, whatever the JSON
        // order.
        JSONObject localJSONObject = new JSONObject(this.si.availableTypes);
        // Android's getString coerces numbers, so both 0 and "0" hide the tab.
        if ((localJSONObject.has("newspapers")) && (!localJSONObject.getString("newspapers").equals("0"))) {
          localArrayList.add("Newspapers");
        }
        if ((localJSONObject.has("magazines")) && (!localJSONObject.getString("magazines").equals("0"))) {
          localArrayList.add("Magazines");
        }
        if ((localJSONObject.has("comics")) && (!localJSONObject.getString("comics").equals("0"))) {
          localArrayList.add("Comics");
        }
        if ((localJSONObject.has("books")) && (!localJSONObject.getString("books").equals("0"))) {
          localArrayList.add("Books");
        }
        if ((localJSONObject.has("journals")) && (!localJSONObject.getString("journals").equals("0"))) {
          localArrayList.add("Journals");
        }
      }
      catch (JSONException localJSONException)
      {
        // malformed types keep the tabs collected so far
      }
    }
    else
    {
      // Default tabs, used only when si or its available types are null.
      localArrayList.add("Newspapers");
      localArrayList.add("Magazines");
    }
    // The adapter's page count is the length of this array.
    CharSequence[] arrayOfCharSequence = (CharSequence[])localArrayList.toArray(new CharSequence[localArrayList.size()]);
    ShelfArchiveActivity localShelfArchiveActivity = this.slibActivity;
    if (!Helper.isNetworkAvailable(localShelfArchiveActivity.context)) {
      localShelfArchiveActivity.showToast("No Network");
    }
    localShelfArchiveActivity.pagerAdapter = new ShelfArchivePagerAdapter(localShelfArchiveActivity.context, localShelfArchiveActivity.getSupportFragmentManager(), localShelfArchiveActivity.titles, arrayOfCharSequence, arrayOfCharSequence.length);
    localShelfArchiveActivity.viewPager = ((ViewPager)localShelfArchiveActivity.findViewById(R.id.pager));
    localShelfArchiveActivity.viewPager.removeAllViews();
    localShelfArchiveActivity.viewPager.setAdapter(localShelfArchiveActivity.pagerAdapter);
    ((TabLayout) localShelfArchiveActivity.findViewById(R.id.tabs)).setupWithViewPager(localShelfArchiveActivity.viewPager);
  }
}
