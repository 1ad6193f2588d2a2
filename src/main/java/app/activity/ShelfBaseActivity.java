/*
 * Base activity that gives shelf screens a themed toolbar and logo, an options menu with a cart
 * badge, a toast helper and handling for cart results. Subclasses call setupToolbar, directly or
 * through setupToolbarIcon or setupActionBarTitle, which also assigns self and selfRef; onResume
 * and onPrepareOptionsMenu read selfRef, so that call must come first. onResume recomputes
 * isContentPaid and cartUserId and invalidates the menu. onPrepareOptionsMenu then adds the cart
 * item, binds the badge views and may start BuyRequest.fetchCart. The cart callbacks cache the
 * count in cartCountLoaded and cartCountText and pass it to updateCartCount.
 */
package app.activity;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.ReadwhereLibrary;
import android.wl.paidlib.activity.CartActivity;
import android.wl.paidlib.activity.ShelfActivity;
import android.wl.paidlib.helper.CustomTabLayout;
import android.wl.paidlib.helper.Helper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.auth.BuyRequest;
import app.config.AppConfig;
import app.config.PreferenceStore;
import app.config.ThemeConfig;
import app.model.CartResponse;
import app.model.SessionHelper;

import com.android.viewerlib.utility.RWViewerLog;

import listener.CartCallback;
import listener.CartListener;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity for the Shelf
 */
public abstract class ShelfBaseActivity extends AppCompatActivity implements CartListener, CartCallback {
    /**
     * Both are set to this in setupToolbar and stay null until it runs.
     */
    public ShelfBaseActivity self, selfRef;

    public Toolbar toolbar;
    public Toast toast;

    /**
     * Badge views are bound in onPrepareOptionsMenu only when the cart item is inflated; otherwise
     * they stay null, which is why updateCartCount checks each of them.
     */
    public LinearLayout cartBadgeLayout;
    public TextView cartCountView;
    public ImageView cartIconView;
    public String cartUserId;
    /**
     * The cached count lets a rebuilt menu show the last known count at once, without waiting for
     * a new fetch.
     */
    public Boolean cartCountLoaded = Boolean.FALSE;
    public String cartCountText = "0";

    /**
     * Recomputed on every onResume; onPrepareOptionsMenu adds the cart item only while this is
     * true.
     */
    public boolean isContentPaid = false;

    public ThemeConfig themeConfig;

    static {
        new ArrayList<>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The home menu is inflated only when the config enables the cart, but returning true
        // still shows the menu, which onPrepareOptionsMenu may fill.
        if (AppConfig.getInstance().showCart) {
            getMenuInflater().inflate(R.menu.home, menu);
        }
        return true;
    }

    public final void setupToolbarIcon() {
        setupToolbar();
        getSupportActionBar().setTitle("");
        ImageView iconView = (ImageView) findViewById(R.id.toolbar_icon);
        // The icon's parent must be a RelativeLayout for this cast. Each branch removes the
        // opposite rule before adding its own, because RelativeLayout would otherwise keep both
        // the start alignment and the centering.
        if (ReadwhereLibrary.getInstance().isLoginInCenter()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    iconView.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            iconView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    iconView.getLayoutParams();
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            iconView.setLayoutParams(params);
        }
        ShelfBaseActivity context = selfRef;
        AppConfig config = AppConfig.getInstance();
        // fall back to the stored logo when none is set in the config
        String logoUrl = config.logoUrl;
        if (logoUrl == null) {
            PreferenceStore preferenceStore = config.preferenceStore;
            if (preferenceStore != null) {
                // The stored preference is read only when the config has no logo URL, so a config
                // value always wins.
                logoUrl = preferenceStore.preferences.getString("rw_epaper_app.logo.pref", null);
            }
        }
        Helper.loadImage(context, logoUrl, iconView, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here for styleButton; setupToolbar and styleTabLayout read the config again
        // themselves.
        themeConfig = AppConfig.getInstance().themeConfig;
        int sdkVersion = Build.VERSION.SDK_INT;
    }

    public final void setupToolbar() {
        self = this;
        selfRef = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        themeConfig = AppConfig.getInstance().themeConfig;
        // A primaryColor of 0 counts as unset, so the toolbar falls back to the rlColorPrimary
        // resource.
        if (themeConfig != null && themeConfig.primaryColor != 0) {
            RWViewerLog.d("arl: MyActivity: ", "load_title setupToolbar " +
                    "toolbarColor " + themeConfig.primaryColor);
            toolbar.setBackgroundColor(themeConfig.primaryColor);
            // Color.parseColor throws IllegalArgumentException on a malformed iconsColor value,
            // and this line is outside the try block below.
            String iconTintColor = themeConfig.settings.optString("iconsColor", "#FFFFFF");
            toolbar.setTitleTextColor(Color.parseColor(iconTintColor));
            // status bar gets a darker shade of the toolbar color
            ThemeConfig statusBarTheme = themeConfig;
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            float[] hsv = new float[3];
            if (statusBarTheme != null && statusBarTheme.settings != null) {
                Color.colorToHSV(statusBarTheme.primaryColor, hsv);
                // Only the HSV value is scaled; hue and saturation are kept. For example, a value
                // of 1.0 becomes 0.8, which gives a darker shade of the same hue.
                hsv[2] *= 0.8F;
                window.setStatusBarColor(Color.HSVToColor(hsv));
            }
        } else {
            toolbar.setBackgroundColor(
                    getResources().getColor(R.color.rlColorPrimary));
        }

        // Any exception is swallowed, so tinting the overflow icon is best effort. This covers a
        // null overflow icon and a null themeConfig on the fallback branch.
        try {
            Drawable overflow = toolbar.getOverflowIcon();
            String iconColor = themeConfig.settings.optString("iconsColor", "#FFFFFF");
            overflow.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.MULTIPLY);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Either source can mark content as paid: the stored preference is checked only when the
        // config flag is false.
        isContentPaid = AppConfig.getInstance().contentPaid;
        if (!isContentPaid) {
            PreferenceStore preferenceStore = AppConfig.getInstance().preferenceStore;
            if (preferenceStore != null) {
                isContentPaid = preferenceStore.preferences.getBoolean("is_content_paid_pref", false);
            }
        }
        // Invalidating the menu makes onPrepareOptionsMenu rebuild the cart item from the
        // refreshed isContentPaid.
        invalidateOptionsMenu();

        //check for cart
        cartUserId = SessionHelper.getUserId(selfRef);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like Back, and action_shelf opens ShelfActivity; any other item
        // goes to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else if (item.getItemId() == R.id.action_shelf) {
            Intent shelfIntent = new Intent(this, ShelfActivity.class);
            startActivity(shelfIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void showToast(final String message) {
        // While a toast is still on screen its text is replaced instead of stacking a new one;
        // otherwise a new short toast is created and remembered.
        if (toast != null && toast.getView() != null && toast.getView().isShown()) {
            //the toast is currently being shown
            toast.setText(message);
        } else {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling on stop keeps the toast from staying on screen after the activity is hidden.
        if (toast != null) {
            toast.cancel();
        }
    }

    /*---------------Cart Operations------------------*/
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The cart item appears only for paid content and a user id that is neither null nor
        // empty.
        if (isContentPaid) {
            if (!TextUtils.isEmpty(SessionHelper.getUserId(selfRef))
                    && SessionHelper.getUserId(selfRef) != null) {
                getMenuInflater().inflate(R.menu.cart, menu);
                // The item's action view is replaced by the actionbar_cart layout, and the badge,
                // count and icon views are looked up inside it.
                menu.findItem(R.id.action_cart).setActionView(R.layout.actionbar_cart);
                FrameLayout rootView =
                        (FrameLayout) menu.findItem(R.id.action_cart).getActionView();
                cartBadgeLayout = (LinearLayout) rootView.findViewById(R.id.ll_cart_item);
                cartCountView = (TextView) rootView.findViewById(R.id.cartitem);
                cartIconView = (ImageView) rootView.findViewById(R.id.carticon);
                ThemeConfig menuTheme = AppConfig.getInstance().themeConfig;
                // Without a theme the cart icon is tinted white, the same default used for
                // iconsColor elsewhere.
                String iconColor = menuTheme != null
                        ? menuTheme.settings.optString("iconsColor", "#FFFFFF") : "#FFFFFF";
                cartIconView.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.MULTIPLY);
                // Once any cart result has arrived, the cached count is shown at once.
                if (cartCountLoaded) {
                    cartCountView.setText(cartCountText);
                }
                cartIconView.setOnClickListener(new CartIconClickListener(this));
                // A fetch starts only with a user id and an available network, and this activity
                // is passed to BuyRequest.
                if (cartUserId != null && !TextUtils.isEmpty(cartUserId) &&
                        Helper.isNetworkAvailable(this)) {
                    new BuyRequest(this).fetchCart();
                }
            }
        }
        return true;
    }

    @Override
    public final void handleCartError(final JSONObject response, final Boolean addToCartResp) {
        // The response must carry both code and message. If either is missing, the JSONException
        // is only printed and nothing is shown to the user.
        try {
            int code = response.getInt("code");
            String message = response.getString("message");
            // Only for an add-to-cart response with code 1202 and this message (matched ignoring
            // case) does the cart screen open, with SINGLE_TOP so an existing top instance is
            // reused; every other error is shown as a toast.
            if (code == 1202 && message.equalsIgnoreCase("Item already exists in cart") && addToCartResp) {
                Intent cartIntent= new Intent(this, CartActivity.class);
                cartIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(cartIntent);
            } else {
                showToast(response.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void updateCartCount(final String string) {
        // string must be non-null. A count of "0" leaves the badge as it was, while any other
        // count makes it visible and plays the flip animator on it for 1000 ms.
        if (cartCountView != null && !string.equalsIgnoreCase("0")
                && cartBadgeLayout != null) {
            cartBadgeLayout.setVisibility(View.VISIBLE);
            cartCountView.setText(string);
            AnimatorSet anim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.flip);
            anim.setTarget(cartBadgeLayout);
            anim.setDuration(1000L);
            anim.start();
        }
        // The cart icon is re-enabled whatever the count, including "0".
        if (cartIconView != null) {
            cartIconView.setEnabled(true);
        }
    }

    @Override
    public final void onAddToCartResult(final Boolean addToCartResp) {
        // true opens the cart screen; false shows a toast and fetches the cart again to refresh
        // the badge.
        if (addToCartResp) {
            Intent cartIntent = new Intent(this, CartActivity.class);
            cartIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(cartIntent);
        } else {
            showToast("Added in cart");
            if (Helper.isNetworkAvailable(this)) {
                new BuyRequest(this).fetchCart();
            }
        }
    }

    @Override
    public void handleCartCountResult(int which) {
        // Code 1001 shows a session-invalidated toast and closes the activity. Any other code
        // marks the count as loaded and passes "0", which only re-enables the cart icon.
        if (which == 1001) {
            Toast.makeText(this, "User session has been invalidated.", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            cartCountLoaded = Boolean.TRUE;
            new ArrayList<>();
            updateCartCount(String.valueOf(0));
        }
    }

    @Override
    public void onCartLoaded(final CartResponse cartResponse) {
        if (cartResponse != null) {
            cartCountLoaded = Boolean.TRUE;
            // The count is the size of the item list: for example, 3 items give "3". It is cached
            // for later menu rebuilds and shown on the badge.
            cartCountText = String.valueOf(cartResponse.items.size());
            updateCartCount(cartCountText);
        }
    }

    /**
     * Left empty here; unlike the final methods, subclasses can override this and onRefresh.
     */
    @Override
    public void onLoginChanged() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Uses the themeConfig field cached in onCreate. A white primary color overrides the themed
     * colors with a white background, black text and a black border, so the button stays visible;
     * without a theme a white button with a colorOnBackground border and a grey focus color is
     * used.
     */
    public final void styleButton(FancyButton button) {
        if (themeConfig != null && themeConfig.primaryColor != 0) {
            RWViewerLog.d("arl: MyActivity: ", "load_title setupToolbar " +
                    "toolbarColor " + themeConfig.primaryColor);
            button.setTextColor(Color.parseColor(
                    themeConfig.settings.optString("iconsColor", "#FFFFFF")));
            button.setBackgroundColor(themeConfig.primaryColor);
            button.setRadius(4);
            button.setBorderWidth(2);
            if(themeConfig.primaryColor == Color.WHITE) {
                button.setBorderColor(Color.BLACK);
                button.setBackgroundColor(Color.parseColor("#FFFFFF"));
                button.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            //default config
            button.setBackgroundColor(Color.parseColor("#FFFFFF"));
            button.setRadius(4);
            button.setTextColor(Color.parseColor("#000000"));
            button.setFocusBackgroundColor(Color.parseColor("#dddddd"));
            button.setBorderWidth(2);
            button.setBorderColor(getResources().getColor(R.color.colorOnBackground));
        }
    }

    public final void setupActionBarTitle(String pageTitle) {
        // setupToolbar must run first so that getSupportActionBar returns the installed toolbar;
        // the up arrow enabled here is handled as Back in onOptionsItemSelected.
        setupToolbar();
        getSupportActionBar().setTitle(pageTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    public final void styleTabLayout(CustomTabLayout tabLayout) {
        // Themed tabs use iconsColor for both the selected and unselected text and for the
        // indicator, so tabs differ only by the indicator; unthemed tabs use white on
        // rlColorPrimary.
        themeConfig = AppConfig.getInstance().themeConfig;
        if (themeConfig != null && themeConfig.primaryColor != 0) {
            String iconTintColor = themeConfig.settings.optString("iconsColor", "#FFFFFF");
            tabLayout.setBackgroundColor(themeConfig.primaryColor);
            tabLayout.setTabTextColors(Color.parseColor(iconTintColor), Color.parseColor(iconTintColor));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(iconTintColor));
        } else {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.rlColorPrimary));
            tabLayout.setTabTextColors(Color.WHITE, Color.WHITE);
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        }
    }
}
