/*
 * Forwards a failed cacheable request's Volley error to the loader's callback, tagged with the key
 * the request was started with.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CacheErrorListener implements Response.ErrorListener{
	public final JsonLoader loader;
	public final String key;

	public CacheErrorListener(JsonLoader loader, String key) {
		this.key = key;
		this.loader = loader;
	}

	@Override
	public void onErrorResponse(VolleyError response) {
		loader.callback.VError(response, key);
	}
}
