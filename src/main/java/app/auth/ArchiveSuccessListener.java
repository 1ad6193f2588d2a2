/*
 * Forwards a successful archive response to the ResponseHandler with the archived-newspapers tag;
 * the response must be a JSONObject or the cast throws.
 */
package app.auth;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Volley's Archive service response listener class
 */
public final class ArchiveSuccessListener implements Response.Listener {

	public final ResponseHandler handler;
	public final String tag = "shelf.archived_newspapers.tag";

	public ArchiveSuccessListener(ResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onResponse(Object response) {

		handler.handleResponse((JSONObject) response, tag);

	}
}
