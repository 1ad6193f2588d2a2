/*
 * Lists the user's cart items and their total. Cart data comes from BuyRequest runs, which report
 * back through onCartLoaded; a null or empty cart is passed on to handleCartCountResult(0). A
 * BuyRequest starts on create, after a successful login result, on each pause while signed in and
 * online, and on login change. Checkout needs both a connection and a saved token, and it closes
 * the cart after opening CheckoutActivity. When the original price is above the discounted one,
 * the original is shown struck through above the discounted price.
 */
package android.wl.paidlib.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.views.MyTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.json.JSONObject;

import app.activity.ShelfBaseActivity;
import app.auth.BuyRequest;
import app.config.AppConfig;
import app.model.CartResponse;
import app.model.SessionHelper;
import app.navdrawer.CartItemsAdapter;

import java.util.ArrayList;

/**
 * Cart screen. Without a session token it opens SsoLoginActivity with request code 1 and waits for
 * the result before loading the cart.
 */
public class CartActivity extends ShelfBaseActivity implements View.OnClickListener {

    /**
     * Both hold this activity and are used interchangeably as Context and as click listener.
     */
    public CartActivity activity;
    public CartActivity activityRef;
    public CircularProgressView progressView;
    public BuyRequest cartLoader;
    /**
     * Created in onCreate. onCartLoaded dismisses it and sets it to null, so the other callbacks
     * null-check it.
     */
    public ProgressDialog progressDialog;
    public CartResponse cart;
    public ListView listView;
    public LinearLayout cartData;
    public LinearLayout footer;
    public TextView totalPrice;

    public Button shoppingButton;
    public Button checkoutButton;
    public ArrayList items;

    public String pendingTitle;
    public String pendingMessage;
    public String pendingError;
    public String pendingAction;
    public MyTextView no_data_text;
    public Toolbar toolbar3;

    @Override
    public void onLoginChanged() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // We will refresh our activity for the latest authenticated values.
        finish();
        startActivity(new Intent(activityRef, CartActivity.class));

        if (Helper.isNetworkAvailable(this)) {
            new BuyRequest(this).execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                String session = SessionHelper.getToken(activity);
                if (session != null) {
                    cartLoader = new BuyRequest(this);
                    cartLoader.execute();
                }
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == shoppingButton) {
            Helper.AnalyticsEvent("continue-shopping", "clicked", "CartActivity", 0);
            this.finish();
        }
        if (view == checkoutButton) {
            Helper.AnalyticsEvent("place-order", "clicked", "CartActivity", 0);
            // Offline taps stop here, before the session check.
            if (!Helper.isNetworkAvailable(activityRef)) {
                Toast.makeText(activityRef, "No connectivity.", Toast.LENGTH_SHORT).show();
                return;
            }
            String session = SessionHelper.getToken(activity);
            // Login is opened with startActivity, not for result, so onActivityResult does not run
            // when it returns and the cart stays as it was.
            if (session == null) {
                Toast.makeText(activityRef, "Please login to continue.", Toast.LENGTH_SHORT).show();
                Intent logi = new Intent(activity, SsoLoginActivity.class);
                activity.startActivity(logi);

            } else {
                if (Helper.isNetworkAvailable(activity)) {
                    Intent checkout = new Intent(activityRef, CheckoutActivity.class);
                    startActivity(checkout);
                    // Finishing after starting checkout takes the cart off the back stack, so
                    // going back from checkout does not return here.
                    this.finish();
                } else {
                    showToast("No Network");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart);
        setupActionBarTitle("Cart");

        toolbar3 = (Toolbar) findViewById(R.id.toolbar);
        activity = this;
        activityRef = this;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        no_data_text = (MyTextView) findViewById(R.id.no_data_text);
        progressView = (CircularProgressView) findViewById(R.id.progress_view);

        listView = (ListView) findViewById(R.id.lv_itemList);
        cartData = (LinearLayout) findViewById(R.id.ll_cart_data);
        footer = (LinearLayout) findViewById(R.id.ll_cart_footer);
        totalPrice = (TextView) findViewById(R.id.tv_total_price);

        shoppingButton = (Button) findViewById(R.id.btn_shopping);
        checkoutButton = (Button) findViewById(R.id.btn_checkout);
        progressDialog = new ProgressDialog(activity);

        shoppingButton.setOnClickListener(activityRef);
        checkoutButton.setOnClickListener(activityRef);

        // See what session token user has

        String session = SessionHelper.getToken(activity);
        if (session == null) {
            // User, has not Logged in
            Intent intent = new Intent(this, SsoLoginActivity.class);
            // Request code 1 must match the check in onActivityResult, which is where the cart
            // then loads.
            startActivityForResult(intent, 1);
            return;
        }
        cartLoader = new BuyRequest(this);
        cartLoader.execute();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Runs on every pause, including when checkout or login opens, so a BuyRequest fires
        // whenever the screen leaves the foreground while signed in and online.
        String session = SessionHelper.getToken(activity);
        if (session != null) {
            if (Helper.isNetworkAvailable(this)) {
                new BuyRequest(this).execute();
            }
        }
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // Tints the back arrow with the theme's iconsColor, white by default; any failure,
            // such as an unparsable color, is caught and logged.
            Drawable drawable = toolbar3.getNavigationIcon();
            if (drawable != null) {
                JSONObject appTheme = AppConfig.getInstance().appTheme.json;
                String color = appTheme.optString("iconsColor", "#FFFFFF");

                drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
                toolbar3.setNavigationIcon(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onCartLoaded(CartResponse cart) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        this.cart = cart;
        super.onCartLoaded(cart);

        // Stop here, if no cartitems
        if (this.cart == null) {
            handleCartCountResult(0);
            return;
        }
        // cartData is shown even if the item list below turns out to be empty.
        cartData.setVisibility(View.VISIBLE);
        this.items = cart.items;

        if (items == null || items.size() == 0) {
            handleCartCountResult(0);
            return;
        }

        CartItemsAdapter adapter = new CartItemsAdapter(activityRef, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CartItemClickListener(this));
        footer.setVisibility(View.VISIBLE);

        // Both prices arrive as strings; parseDouble throws here on a null or non-numeric value.
        double originalPrice = Double.parseDouble(cart.originalPrice);
        double discountPrice = Double.parseDouble(cart.discountPrice);
        // With original 200 and discount 150, the text becomes "INR 200.00", a line break, then
        // "INR 150.00", and the first 10 characters are struck through. len is read before the
        // second line is appended, so only the original price gets the span. Equal prices, or a
        // discount above the original, show the original price alone.
        if (originalPrice > discountPrice) {
            // TextView keeps the SPANNABLE buffer type for the plain setText two lines below,
            // which is why the later cast to Spannable holds.
            totalPrice.setText("INR " + String.format("%.2f", originalPrice), TextView.BufferType.SPANNABLE);
            int len = totalPrice.getText().length();
            totalPrice.setText(totalPrice.getText() + System.getProperty("line.separator") + "INR " + String.format("%.2f", discountPrice));

            Spannable spannable = (Spannable) totalPrice.getText();
            spannable.setSpan(new StrikethroughSpan(), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            totalPrice.setText("INR " + String.format("%.2f", originalPrice));
        }
    }

    @Override
    public void onRefresh() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(activityRef, "Unable to delete item", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleCartCountResult(int result) {
        if (result == 1001) {
            this.finish();

        } else {
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }

            no_data_text.setText("No items in cart");
            no_data_text.setVisibility(View.VISIBLE);
        }

        super.handleCartCountResult(result);
    }

}
