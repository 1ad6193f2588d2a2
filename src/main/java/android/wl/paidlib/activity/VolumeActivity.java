/*
 * Shows the details of one issue together with its read, preview and buy actions. onCreate reads
 * the publication and volume_id extras, sets up the views, and asks VolumeLoader to fetch the
 * volume detail; if volume_id is missing, it closes the screen with a toast instead. showIssue
 * fills the screen from an IssueInfo. For a priced issue, when there is a session and a network,
 * it asks the loader whether the issue is already on the user's shelf; otherwise it shows the buy
 * and preview buttons. Clicks open the viewer in full or preview mode, or send a BuyRequest. The
 * CartCallback methods either move on to CheckoutActivity or show a toast.
 */
package android.wl.paidlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import com.androidquery.AQuery;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.BuyRequest;
import app.auth.ViewerHelper;
import app.auth.VolumeLoader;
import listener.CartCallback;
import app.config.AppConfig;
import app.config.ThemeConfig;
import app.model.IssueInfo;
import app.model.SessionHelper;

public class VolumeActivity extends Activity implements CartCallback {
    /**
     * Both activity and hostActivity are set to this instance in onCreate and serve as the Context
     * for toasts, intents and network checks.
     */
    public VolumeActivity activity;
    public VolumeActivity hostActivity;
    public ImageView productImage;
    public TextView publicationNameView;
    public TextView volumeNameView;
    public TextView pubDateView;
    public TextView descriptionView;
    public TextView priceView;

    /**
     * Taken from the volume_id extra; when it is null, onCreate finishes the screen instead of
     * loading.
     */
    public String volumeId;

    public IssueInfo issue;
    public Button pdfButton;
    public Button previewButton;
    public Button buyButton;

    public LinearLayout contentLayout;
    public RelativeLayout progressBarLayout;
    public ProgressBar progressBar;
    public ThemeConfig themeConfig;
    /**
     * Sends both the volume detail request and the in-shelf check through its requestHelper.
     */
    public VolumeLoader volumeLoader;
    /**
     * Read in onCreate and read again on each buy click; a null or empty key counts as not logged
     * in.
     */
    public String sessionKey;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; called later, Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.volume);

        activity = this;
        hostActivity=this;

        Bundle bundle = getIntent().getExtras();
        issue = (IssueInfo) bundle.getSerializable("publication");
        volumeId =bundle.getString("volume_id");
        // themeConfig must be assigned before setupViews, which uses it for the background colour
        // and the button colours.
        themeConfig = AppConfig.getInstance().themeConfig;

        setupViews();

        volumeLoader = new VolumeLoader(this);
        // The session key is read once here, and showIssue's shelf check relies on this value.
        sessionKey = SessionHelper.getSessionKey(activity);

        if (volumeId != null) {
            // The progress layout stays visible and the content stays hidden until showIssue swaps
            // them.
            progressBarLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);

            String url = "https://api.epaper.example/v2/content/volumedetail/volume_id/" + volumeId + "/object/full/";
            volumeLoader.requestHelper.loadVolumeDetail(url, "load.issue.volley.tag");
                Helper.AnalyticsPage(VolumeActivity.this, "VolumeActivity");
            // Returning here skips the finish and the error toast below, which run only when
            // volume_id is null.
            return;
        }
        // finish does not stop onCreate, so the toast below still appears while the screen closes.
        finish();

        String message = "Unable to load issue";
        // The message switches to No Network when no connection is available and otherwise keeps
        // the generic load error.
        if (!Helper.isNetworkAvailable(activity))
            message = "No Network";
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * A null volume closes the screen, choosing its message the same way onCreate does.
     */
    public final void showIssue(IssueInfo volume) {
        issue = volume;
        if (volume == null) {
            String message = "Unable to load issue";
            if (!Helper.isNetworkAvailable(activity))
                message = "No Network";
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        progressBarLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        if (volume.priceText != null) {
            // Double.parseDouble throws NumberFormatException when priceText is not numeric.
            double price = Double.parseDouble(volume.priceText);

                progressBar.setVisibility(View.GONE);
                // pdfButton is shown first and then hidden again for a priced issue, so in this
                // block only issues priced at zero or less keep the read button.
                pdfButton.setVisibility(View.VISIBLE);

                if (price > 0.0) {
                    // paid item: ask whether it is already on the user's shelf
                    pdfButton.setVisibility(View.GONE);
                    // The shelf check needs both a non-empty session key and a network; without
                    // either, the buy and preview buttons are shown instead.
                    if(!TextUtils.isEmpty(sessionKey)&&sessionKey!=null&&Helper.isNetworkAvailable(hostActivity)) {
                        // The session key in this URL is read again through volumeLoader.context,
                        // not taken from the cached sessionKey field.
                        String url = "https://api.epaper.example/v2/user/shelf/isissueexists/vol_id/" + issue.id
                                + "/session_key/" + SessionHelper.getSessionKey(volumeLoader.context);
                        volumeLoader.requestHelper.checkInShelf(url, "check.inshelf.volley.tag");
                    }
                    else{
                        buyButton.setVisibility(View.VISIBLE);
                        previewButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                }else{
                    progressBar.setVisibility(View.GONE);
                }
        }

        new AQuery(productImage);
        // The image is requested at size 150; a null URL leaves productImage unchanged.
        String imageUrl = volume.getImageUrl("150");
        if (imageUrl != null)
            Helper.loadImage(this, imageUrl, productImage,null);

        publicationNameView.setText(volume.publicationName);
        volumeNameView.setText(volume.volumeName);
        String pubDate = volume.pubDate;

            pubDateView.setText(pubDate);

        if (volume.description != null && !volume.description.isEmpty()) {
            // FROM_HTML_MODE_LEGACY exists only from API 24 (N) on; older devices use the
            // one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                descriptionView.setText(Html.fromHtml(volume.description, Html.FROM_HTML_MODE_LEGACY));
            }
            else {
                descriptionView.setText(Html.fromHtml(volume.description));
            }
        }

        double price = volume.getPrice();
        // The label comes from getPrice, and a price of zero or less shows Free.
        if (price > 0) {

                boolean discounted = false;
                // Both prices are shown only when the regular price is above the market price;
                // otherwise the single price is shown. Example: getPrice 120 and getMarketPrice 99
                // show INR 120.00 struck through, followed by INR 99.00.
                if (volume.hasDiscount()) {
                    double regularPrice = volume.getPrice();
                    double discountPrice = volume.getMarketPrice();
                    if (regularPrice > discountPrice) {
                        priceView.setText("INR " + String.format("%.2f", regularPrice), TextView.BufferType.SPANNABLE);
                        // len covers only the regular-price text, so the strikethrough spans just
                        // that part. The second setText keeps the SPANNABLE buffer type set above,
                        // which makes the Spannable cast valid.
                        int len = priceView.getText().length();
                        priceView.setText(priceView.getText() + "  INR " + String.format("%.2f", discountPrice));
                        ((Spannable) priceView.getText()).setSpan(new StrikethroughSpan(), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        discounted = true;
                    }
                }
                if (!discounted)
                    priceView.setText("INR " + String.format("%.2f", price));

        } else
            priceView.setText("Free");

    }

    /**
     * One handler serves the three buttons and the progress layout; a click on the progress layout
     * matches no branch and does nothing.
     */
    public void onClick(View view) {

        if(view==pdfButton){
            // The full viewer opens without a network check, while the preview below requires a
            // network first.
            new ViewerHelper(activity).openViewer("" + issue.id, false,issue.key);
        }
        else if (view == previewButton) {
            if(!Helper.isNetworkAvailable(activity)){
                Helper.showToast(activity,"No Network");
                return;
            }

            new ViewerHelper(activity).openViewer("" + issue.id, true,issue.key);
        } else if (view == buyButton) {
            sessionKey = SessionHelper.getSessionKey(activity);

            if(!Helper.isNetworkAvailable(hostActivity)){
                Helper.showToast(activity,"No Network");
                return;
            }

            if(!TextUtils.isEmpty(sessionKey)&&sessionKey!=null) {

                // the user is logged in
                BuyRequest buyRequest = new BuyRequest(activity);
                buyRequest.execute(issue.id, issue.productKey, true);
            }else{
                // the user is not logged in
                Helper.showToast(activity ,"Please login to add to cart.");
                Intent  loginIntent = new Intent(VolumeActivity.this,SsoLoginActivity.class);
                // Login starts without waiting for a result, and the next buy click reads the
                // session key again.
                startActivity(loginIntent);
            }
        }
    }

    public final void setupViews() {
        RelativeLayout rlView = (RelativeLayout) findViewById(R.id.rl_view);
        // A background colour of 0 counts as unset, so the layout keeps its own background.
        if (themeConfig != null && themeConfig.backgroundColor != 0) {
            rlView.setBackgroundColor(themeConfig.backgroundColor);
        }

        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        productImage = (ImageView) findViewById(R.id.iv_product);
        publicationNameView = (TextView) findViewById(R.id.tv_publication_name);
        volumeNameView = (TextView) findViewById(R.id.tv_vol_name);
        pdfButton = (Button) findViewById(R.id.btn_pdf);
        previewButton = (Button) findViewById(R.id.btn_preview);
        buyButton = (Button) findViewById(R.id.btn_buy);

        priceView = (TextView) findViewById(R.id.tv_price);
        pubDateView = (TextView) findViewById(R.id.tv_pub_date);
        descriptionView = (TextView) findViewById(R.id.tv_issue_description);

        progressBarLayout = (RelativeLayout) findViewById(R.id.RL_progress_bar);
        progressBar = (ProgressBar) findViewById(R.id.btn_progress);

        // With a listener set, the progress layout becomes clickable and consumes its own taps
        // while it is visible.
        progressBarLayout.setOnClickListener(this::onClick);
        previewButton.setOnClickListener(this::onClick);
        pdfButton.setOnClickListener(this::onClick);
        buyButton.setOnClickListener(this::onClick);

        contentLayout.setVisibility(View.GONE);

        // buyButton starts hidden and becomes visible only in showIssue's branch that skips the
        // shelf check.
        buyButton.setVisibility(View.GONE);

        styleButton(buyButton);
        styleButton(pdfButton);
        styleButton(previewButton);
    }

    public final void styleButton(Button button) {
        // With no themeConfig or a buttonColor of 0, buttons fall back to white text on black. A
        // white buttonColor is also replaced by black with white text, so the text stays readable.
        // An invalid iconsColor string makes Color.parseColor throw IllegalArgumentException.
        if (themeConfig != null && themeConfig.buttonColor != 0) {
            String txtIconColor = themeConfig.json.optString("iconsColor", "#FFFFFF");
            button.setTextColor(Color.parseColor(txtIconColor));
            button.setBackgroundColor(themeConfig.buttonColor);
            if (themeConfig.buttonColor == Color.WHITE) {
                button.setBackgroundColor(Color.parseColor("#000000"));
                button.setTextColor(Color.parseColor("#FFFFFF"));
            }
        } else {
            button.setBackgroundColor(Color.parseColor("#000000"));
            button.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public final void onAddToCartResult(Boolean result) {
        // A true result goes straight to checkout and closes this screen; a false result only
        // shows the item-added toast.
        if(result) {
            Intent  mcheckout = new Intent(hostActivity,CheckoutActivity.class);
            startActivity(mcheckout);
            finish();
        }else
            Toast.makeText(activity,R.string.item_added_in_cart,Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void handleCartError(JSONObject response,Boolean isStartCheckout) {

        try {
           int code = response.getInt("code");
            // show appropriate message
           if(code==1202&&isStartCheckout){
               Intent intent = new Intent(activity,CheckoutActivity.class);
               intent.setFlags(intent.FLAG_ACTIVITY_SINGLE_TOP);
               activity.startActivity(intent);

               finish();
               return;
           }

            String message = response.getString("message");
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // A missing code or message field throws JSONException, which only prints a stack
            // trace, so the user sees no message.
            e.printStackTrace();
        }
    }
}
