/*
 * Sends a form-encoded POST whose body comes from a string map, and parses the reply as a JSON
 * object. Headers carry a user agent, the form content type and, when one is stored, the session
 * key read through the request's context. Parsed objects go straight to the listener given at
 * construction. Charset or JSON failures become ParseError results for the error listener.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.viewerlib.helper.Helper;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.SessionHelper;

/**
 * Form encoded POST request with {@link JSONObject} response.
 *
 */
public final class FormJsonRequest extends Request<JSONObject> {

	public final Response.Listener listener;
	public final Map params;
	public Context context;
	
	/**
	 * Leaves context unset; JsonLoader.postJson builds its requests through this constructor.
	 */
	public FormJsonRequest(String url, HashMap<String, String> data, RequestResponseListener listener, RequestErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
		this.params = data;
	}

	public FormJsonRequest(Context context, String url, HashMap<String, String> data, Response.Listener listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.context = context;
		this.listener = listener;
		this.params = data;
	}

	@Override
	public Map getParams() {
		return params;
	}

	@Override
	public void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}

	@Override
	public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// Decodes the body with the charset named in the response headers; the same headers
			// supply the cache entry passed to Response.success.
			String jsonString = new String(response.data,
				HttpHeaderParser.parseCharset(response.headers));
			return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}

	@Override
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded";
	}

	/**
	 * Passing some request headers
	 * */
	@Override
	public Map getHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("User-Agent",Helper.getDefaultUserAgent());
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		String sessionKey = SessionHelper.getSessionKey(context);
		// Adds the header only for a non-null, non-empty key.
		if(!(sessionKey==null || TextUtils.isEmpty(sessionKey))){
			headers.put("session-key", sessionKey);
		}
 		return headers;
 	}

}
