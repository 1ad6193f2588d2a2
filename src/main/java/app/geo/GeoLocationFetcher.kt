/*
 * Asks a geolocation endpoint for the caller's country by IP and stores the returned currency
 * through PreferenceHelper. The listener's onComplete runs after any response is handled, whether
 * or not a currency was saved. On the error path it runs only when an error object arrives.
 */
package app.geo

import android.content.Context
import com.android.volley.Response
import com.android.volley.VolleyError
import org.json.JSONObject
import app.prefs.PreferenceHelper
import app.network.ApiClient

class GeoLocationFetcher(private val context: Context,private val listener:AppSettings?) {

    fun fetchCountryByIp() {
        val url = "https://api.publisher.example/v2/geolocation/getcountrybyip"

        ApiClient.getInstance(context).getJson(
            url,
            Response.Listener<JSONObject> { response ->
                response?.let {
                    // A false or missing status, or a missing data object, skips saving but still
                    // reaches onComplete below.
                    if (it.optBoolean("status")) {
                        val data = it.optJSONObject("data")
                        data?.let { countryData ->
                            val currency = countryData.optString("currency")
                            val countryCode = countryData.optString("country_code")
                            val countryName = countryData.optString("country_name")
                            PreferenceHelper(context).saveCurrency(currency)
                        }
                    }
                }
                listener?.onComplete() // Invoke callback when done

            },
            Response.ErrorListener { error: VolleyError? ->
                error?.let {
                    listener?.onComplete() // Even on error, invoke callback
                }
            },
            false
        )
    }
}
