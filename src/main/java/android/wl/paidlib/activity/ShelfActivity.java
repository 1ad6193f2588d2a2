/*
 * Hosts a ShelfFragment titled "My Purchases" for a signed-in user. onCreate reads the stored
 * session key and finishes at once when Helper.isContainValue rejects it. Otherwise it reads an
 * optional IS_PURCHASED flag and places the fragment in the frameLayout container. After creation,
 * the toolbar's navigation icon is tinted with the theme's icon colour.
 */
package android.wl.paidlib.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.config.AppConfig;
import app.model.SessionHelper;
import app.activity.ShelfBaseActivity;
import app.activity.ShelfFragment;

public class ShelfActivity
        extends ShelfBaseActivity
{


    /**
     * Stays null when onCreate finishes early, because it is only looked up on the signed-in path.
     */
    public Toolbar toolbar = null;

    /**
     * False unless the launching intent carries an IS_PURCHASED extra.
     */
    public boolean isPurchased = false;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shelf);
        String sessKey = SessionHelper.getSessionKey(this);
        boolean isLoggedIn = Helper.isContainValue(sessKey);
        if (!isLoggedIn)
        {
            finish();
        }
        else
        {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setupActionBarTitle("My Purchases");

            if ((getIntent() != null) && (getIntent().getExtras() != null) && (getIntent().getExtras().containsKey("IS_PURCHASED"))) {
                this.isPurchased = getIntent().getExtras().getBoolean("IS_PURCHASED", false);
            }
            ShelfFragment dataInputFragment = new ShelfFragment();

            FragmentManager fm = getSupportFragmentManager();
            // replace drops any fragment already in frameLayout; the new fragment is tagged "d".
            fm.beginTransaction().replace(R.id.frameLayout, dataInputFragment, "d").commit();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy()
    {
        // A NullPointerException thrown during the base class's teardown is caught and ignored, so
        // it does not escape from onDestroy.
        try
        {
            super.onDestroy();
        }
        catch (NullPointerException exc) {}
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        int SHELF_TYPE = app.fragment.ShelfFragment.DEFAULT_FLAG;

    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        try
        {
            Drawable drawable = this.toolbar.getNavigationIcon();
            if (drawable != null)
            {
                // The colour comes from the theme JSON's "iconsColor" key and defaults to white;
                // MULTIPLY tints the icon by that colour. A malformed colour string makes
                // parseColor throw, and the catch below logs it.
                drawable.setColorFilter(Color.parseColor(AppConfig.getInstance().theme.json.optString("iconsColor", "#FFFFFF")), PorterDuff.Mode.MULTIPLY);

                this.toolbar.setNavigationIcon(drawable);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar Up button acts as back.
        if (item.getItemId() == android.R.id.home)
        {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
