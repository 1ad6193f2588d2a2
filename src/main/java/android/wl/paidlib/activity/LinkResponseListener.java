package android.wl.paidlib.activity;

import android.content.Intent;
import android.widget.Toast;

import app.model.ProductItem;
import app.network.ApiResponseListener;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Handles the link response for one product: on success opens CheckoutActivity with a return URL
 * built from the returned link, otherwise shows a toast.
 */
public final class LinkResponseListener
  implements ApiResponseListener
{
  public final ProductItem subscription;
  public final TitleDescriptionActivity activity;
  
  public LinkResponseListener(TitleDescriptionActivity paramTitleDescriptionActivity, ProductItem paramProductItem)
  {
    this.subscription = paramProductItem;
    this.activity = paramTitleDescriptionActivity;
  }
  
  @Override
  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    Toast.makeText(this.activity.appContext, paramVolleyError.getLocalizedMessage(), 1).show();
  }
  
  @Override
  public final void onResponse(JSONObject paramJSONObject)
  {
    if (paramJSONObject != null)
    {
      String str1 = this.activity.tagName;
      boolean bool = paramJSONObject.optBoolean("status");
      JSONObject localJSONObject = paramJSONObject.optJSONObject("data");
      // A true "status" and a "data" object are both required; if either is missing, the user gets
      // the same "No Network" toast as for a null response.
      if ((bool) && (localJSONObject != null))
      {
        String str2 = localJSONObject.optString("link");
        TitleDescriptionActivity localTitleDescriptionActivity2 = this.activity;
        ProductItem localProductItem = this.subscription;
        // Checkout is marked as an extension only for items that are available and not featured.
        boolean extend = localProductItem.available && !localProductItem.featured;
        String str3;
        // non-single items go to the subscribe page, single items to checkout (optionally as an extension)
        if (!localProductItem.subscriptionType.equalsIgnoreCase("single")) {
          // For example, link L and id 42 give L + "?ru=" + subscribe path +
          // "42?source=com.publisher".
          str3 = str2 + "?ru=https://www.publisher.example/read/digicasesubscribe/show/" + localProductItem.id + "?source=com.publisher";
        } else if (extend) {
          str3 = str2 + "?ru=https://www.publisher.example/read/digicasecheckout/show/" + localProductItem.id + "?source=com.publisher&type=extend";
        } else {
          str3 = str2 + "?ru=https://www.publisher.example/read/digicasecheckout/show/" + localProductItem.id + "?source=com.publisher";
        }
        Intent localIntent1 = new Intent(localTitleDescriptionActivity2.appContext, CheckoutActivity.class);
        localIntent1.putExtra("url", str3);
        localIntent1.putExtra("digicaseCheckout", true);
        localTitleDescriptionActivity2.startActivity(localIntent1);
        localTitleDescriptionActivity2.loginPending = false;
        localTitleDescriptionActivity2.needsRefresh = false;
        return;
      }
      Toast.makeText(this.activity.appContext, "No Network", 1).show();
      return;
    }
    Toast.makeText(this.activity.appContext, "No Network", 1).show();
  }
}
