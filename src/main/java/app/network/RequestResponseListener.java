/*
 * Forwards a POST request's parsed JSON object to the loader's callback with the caller's key;
 * nothing is cached or saved.
 */
package app.network;

import com.android.volley.Response;

import org.json.JSONObject;

public final class RequestResponseListener implements Response.Listener{
	public final JsonLoader loader;
	public final String key;

	public RequestResponseListener(JsonLoader loader, String key) {
		this.key = key;
		this.loader = loader;
	}

	@Override
	public void onResponse(Object result) {
		JSONObject response = (JSONObject) result;
		loader.callback.VResponse(response, key);

	}
}
