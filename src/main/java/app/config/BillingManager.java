/*
 * Drives an in-app purchase as a chain of backend calls and Play Billing steps. startPurchase
 * builds the product id and registers a transaction with the backend. PaymentInitListener then
 * connects a BillingClient, BillingSetupListener calls launchPurchaseFlow, and Play reports back
 * through onPurchasesUpdated, where each purchase is consumed and then sent for verification.
 * Failed or cancelled steps show a Snackbar and report the cancellation through
 * cancelInAppPurchase. The fields carry state between these asynchronous steps, so productId,
 * txnRefId and billingClient must be set before the later steps run, and context must be an
 * Activity.
 */
package app.config;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;
import android.wl.paidlib.activity.TitleDescriptionActivity;
import android.wl.paidlib.constant.Constant;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.ProductItem;
import app.network.ApiClient;
import app.prefs.PreferenceHelper;

public final class BillingManager implements PurchasesUpdatedListener {

  /**
   * Set by startPurchase; launchPurchaseFlow queries it as the only SKU.
   */
  public String productId;
  public final Context context;
  public BillingClient billingClient;
  /**
   * Read once at construction; every backend request sends it.
   */
  public final String sessionKey;
  public String digicaseId;
  /**
   * True when the item is available but not featured; sent as "extend" rather than "new".
   */
  public boolean isExtension;
  /**
   * Stays empty until PaymentInitListener stores the backend's transaction reference.
   */
  public String txnRefId = "";
  public String itemName = "";

  public ProgressDialog progressDialog;

  public BillingManager(Context context) {
    this.context = context;
    PreferenceHelper preferenceHelper = new PreferenceHelper(context);
    sessionKey = preferenceHelper.getSessionKey();
    preferenceHelper.close();

  }

  @Override
  public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
    // The static debugMode flag gates this handler, and the first purchase processed sets it to
    // true, so later updates are skipped while it stays true.
    if (!TitleDescriptionActivity.debugMode) {
      if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
        for (Purchase purchase : (List<Purchase>) purchases) {
          if (purchase != null) {
            TitleDescriptionActivity.debugMode = true;
            final Purchase currentpurchase = purchase;
            purchase.getPurchaseToken();
            // currentpurchase is the same non-null purchase, so showPaymentError is reached only
            // when context is null.
            if (currentpurchase != null && context != null) {
              consumePurchase(purchase);
            } else
              showPaymentError();
          }
        }
      } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        billingResult.getDebugMessage();
        cancelInAppPurchase();
      } else {
        String msg = "" + billingResult.getDebugMessage();
        billingResult.getDebugMessage();
        // Any other response shows Play's debug message in an indefinite Snackbar with an OK
        // button, then reports the cancellation.
        final Snackbar snackBar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), msg, Snackbar.LENGTH_INDEFINITE);
        snackBar.setAction("OK", new SnackbarDismissListener(snackBar));
        TextView textView = snackBar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setMaxLines(3);
        snackBar.show();
        cancelInAppPurchase();
      }
    }
  }

  /**
   * Consuming lets the same product be bought again. Only after Play confirms the consume is the
   * purchase verified, posted to the UI thread because verifyPurchase builds a ProgressDialog.
   */
  public final void consumePurchase(final Purchase purchase) {
    ConsumeParams consumeParams = ConsumeParams.newBuilder()
              .setPurchaseToken(purchase.getPurchaseToken())
              .build();

    ConsumeResponseListener listener = new ConsumeResponseListener() {
      @Override
      public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        int response = billingResult.getResponseCode();
        String msg = billingResult.getDebugMessage();
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          ((Activity) context).runOnUiThread(() -> verifyPurchase(purchase));
        } else {
          final Snackbar snackBar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), msg, Snackbar.LENGTH_INDEFINITE);
          snackBar.setAction("OK", view -> snackBar.dismiss());
          snackBar.show();
          cancelInAppPurchase();
        }
      }
    };

    // Requires a connected billingClient, which PaymentInitListener and BillingSetupListener set
    // up before the flow launches.
    billingClient.consumeAsync(consumeParams, listener);

  }

  public final void showPaymentError() {
    // The text view allows three lines so the longer notice is not cut to the Snackbar's default
    // of two lines.
    final Snackbar snackBar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "There is some error in capturing payment at our end.Please contact us at helpdesk@support.example.", Snackbar.LENGTH_INDEFINITE);
    snackBar.setAction("OK", view -> snackBar.dismiss());
    TextView textView = snackBar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
    textView.setMaxLines(3);
    snackBar.show();
  }

  /**
   * The non-cancellable dialog stays up until PurchaseVerifyListener dismisses it on a reply or an
   * error. The request sends the session, item, transaction reference, product id and purchase
   * token, with product_consumed fixed at 1 because this runs only after a successful consume.
   */
  public final void verifyPurchase(Purchase purchase) {

    try {
      progressDialog = new ProgressDialog(context);
      progressDialog.setMessage("We are verifying your payment.Please do not press back...");
      progressDialog.setCancelable(false);
      progressDialog.show();
    } catch (Exception e2) {
      e2.printStackTrace();
    }
    String tag_json_obj = Constant.verifyPayment;

    HashMap<String, String> params = new HashMap<>();
    params.put("session_key", sessionKey);
    params.put("digicase_id", digicaseId);
    params.put("txn_ref_id", txnRefId);
    params.put("product_consumed", "1");
    params.put("app_package", context.getPackageName());
    params.put("product_id", productId);
    params.put("purchase_token", purchase.getPurchaseToken());
    params.put("platform", "android");
    params.put("digicase_txn_type", isExtension ? "extend" : "new");
    params.toString();
    ApiClient.getInstance(context).sendRequest(tag_json_obj, params, new PurchaseVerifyListener(this));
  }

  /**
   * Sends only the session, transaction reference, platform and transaction type; if it runs
   * before the init reply arrives, txnRefId is still empty.
   */
  public final void cancelInAppPurchase() {
    String tag_json_obj = Constant.inAppCancel;

    HashMap<String, String> params = new HashMap<>();
    params.put("session_key", sessionKey);
    params.put("txn_ref_id", txnRefId);
    params.put("platform", "android");
    params.put("digicase_txn_type", isExtension ? "extend" : "new");
    params.toString();
    ApiClient.getInstance(context).sendRequest(tag_json_obj, params, new CancelResponseListener());
  }

  /**
   * digicaseId and itemName are kept for the verification request and the success toast. Only the
   * first SKU detail builds the flow; an error response or an empty result reports a cancellation
   * instead.
   */
  public final void launchPurchaseFlow(ProductItem item) {
    List<String> skuList = new ArrayList<>();

    digicaseId = item.id;
    itemName = item.name;
    skuList.add(productId);
    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
    billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
              int resCode = billingResult.getResponseCode();

              if (resCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                          .setSkuDetails(skuDetailsList.get(0))
                          .build();

                billingClient.launchBillingFlow((Activity) context, flowParams);
              } else {
                cancelInAppPurchase();
              }

              if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                skuDetailsList.get(0).getDescription();
                skuDetailsList.get(0).getPrice();
                skuDetailsList.get(0).getOriginalPrice();
                skuDetailsList.get(0).getPriceAmountMicros();
              }
    });
  }

  public final void startPurchase(ProductItem item) {

    // For example, package app.demo and item 42 give the product id app.demo.digicase.id.42.
    productId = context.getPackageName() + ".digicase.id." + item.id;
    String tag_json_obj = Constant.inAppInit;

    HashMap<String, String> params = new HashMap<>();
    params.put("session_key", sessionKey);
    params.put("digicase_id", item.id);
    float finalPrice = 0.0f;
    if (item.grossAmount != null && !item.grossAmount.equals("")) {
      // grossAmount is read as hundredths, so "1999" is sent as 19.99. A null or empty amount
      // sends 0.0, and a non-numeric one throws NumberFormatException out of this method.
      finalPrice = Float.parseFloat(item.grossAmount) / 100;
    }
    params.put("product_price", String.valueOf(finalPrice));
    params.put("platform", "android");
    isExtension = (item.available && !item.featured);
    params.put("digicase_txn_type", isExtension ? "extend" : "new");
    params.toString();
    ApiClient.getInstance(context).sendRequest(tag_json_obj, params, new PaymentInitListener(this, item));
  }

  /**
   * Same indefinite, three-line Snackbar with an OK button as showPaymentError, showing the given
   * text.
   */
  public final void showErrorMessage(String errMsg) {
    final Snackbar snackBar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), errMsg, Snackbar.LENGTH_INDEFINITE);
    snackBar.setAction("OK", view -> snackBar.dismiss());
    TextView textView = snackBar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
    textView.setMaxLines(3);
    snackBar.show();
  }
}
