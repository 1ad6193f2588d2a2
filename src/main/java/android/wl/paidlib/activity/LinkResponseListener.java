/*
 * Handles the API reply that carries a checkout link for a product and opens CheckoutActivity with
 * it. onResponse needs "status" true and a "data" object. It then builds a return URL from the
 * product's subscription type, id and availability, launches the checkout screen and clears two
 * flags on the owning TitleDescriptionActivity. A null reply, a failed status or a Volley error
 * each end in a long toast instead.
 */
package android.wl.paidlib.activity;

import android.content.Intent;
import android.widget.Toast;

import app.model.ProductItem;
import app.network.ApiResponseListener;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class LinkResponseListener
  implements ApiResponseListener
{
  public final ProductItem product;
  public final TitleDescriptionActivity activity;
  
  public LinkResponseListener(TitleDescriptionActivity activity, ProductItem product)
  {
    this.product = product;
    this.activity = activity;
  }
  
  @Override
  public final void onErrorResponse(VolleyError error)
  {
    Toast.makeText(this.activity.appContext, error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
  }
  
  @Override
  public final void onResponse(JSONObject response)
  {
    if (response != null)
    {
      // optBoolean gives false when "status" is missing, so a reply without it falls through to
      // the toast.
      boolean status = response.optBoolean("status");
      JSONObject data = response.optJSONObject("data");
      if ((status) && (data != null))
      {
        String link = data.optString("link");
        // An item that is available but not featured is treated as an extension, for example
        // available=true, featured=false on a single item adds type=extend.
        boolean extend = product.available && !product.featured;
        String url;
        // non-single items go to the subscribe page, single items to checkout (optionally as an extension)
        if (!product.subscriptionType.equalsIgnoreCase("single")) {
          url = link + "?ru=https://www.publisher.example/read/digicasesubscribe/show/" + product.id + "?source=com.publisher";
        } else if (extend) {
          url = link + "?ru=https://www.publisher.example/read/digicasecheckout/show/" + product.id + "?source=com.publisher&type=extend";
        } else {
          url = link + "?ru=https://www.publisher.example/read/digicasecheckout/show/" + product.id + "?source=com.publisher";
        }
        Intent intent = new Intent(activity.appContext, CheckoutActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("digicaseCheckout", true);
        activity.startActivity(intent);
        // Both flags are cleared only on this success path; every failure path leaves them as they
        // were.
        activity.loginPending = false;
        activity.needsRefresh = false;
        return;
      }
      Toast.makeText(this.activity.appContext, "No Network", Toast.LENGTH_LONG).show();
      return;
    }
    Toast.makeText(this.activity.appContext, "No Network", Toast.LENGTH_LONG).show();
  }
}
