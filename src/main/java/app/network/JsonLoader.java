/*
 * Starts JSON requests on the shared Volley queue and reports results and errors to one
 * ResponseCallback under a caller-chosen key. getFresh serves Volley's cached GET body when
 * offline, and otherwise drops that entry and refetches. postJson sends a form POST. loadWithCache
 * reads an encrypted copy from external storage when offline, and otherwise falls back to
 * fetchFromNetwork, whose listener hands each new response to OfflineSaveTask. Each network path
 * uses the same timeout and retry policy.
 */
package app.network;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.wl.paidlib.helper.Helper;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.CryptoProvider;
import app.model.FileStorage;

/**
 * Helper class for performing GET, POST requests using Volley queue.
 * Also supports caching of responses
 *
 */
public final class JsonLoader {

	public final ResponseCallback callback;
	public final Context context;
	public String keyHash;

	public JsonLoader(Context context, ResponseCallback callback) {
		this.callback = callback;
		this.context  = context;
		// Fires as soon as the loader exists, before any request is started.
		this.callback.VPreExecute();
	}

	/**
	 * Create JsonObjectReqest and add it to the request queue to execute a GET
	 * request
	 *
	 * @param url
	 * @param key
	 */
	public final void getFresh(String url, final String key) {

		VolleyManager manager = VolleyManager.getInstance(this.context);
		String cached_response = manager.getCachedResponse(url, this.context);
		RWViewerLog.d("arl: MyVolley: ", "getFreshJSONObject cached_response "+ cached_response);

		// The cached body is used only when offline; when online the request always goes to the
		// network.
		if (!Helper.isNetworkAvailable(this.context) && cached_response != null) {

			JSONObject jsonAlt = null;

			try {
				jsonAlt = new JSONObject(cached_response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If the cached text is not valid JSON, jsonAlt stays null and the callback receives
			// null.
			callback.VResponse(jsonAlt, key);

		} else {
			// drop the cached GET entry so a fresh response is fetched
			VolleyManager.getInstance(this.context.getApplicationContext()).
						  getRequestQueue().getCache().remove("0:" + url);

			FreshJsonRequest request = new FreshJsonRequest(this,
					url, new FreshResponseListener(this, key),
					new FreshErrorListener(this, key));

			request.setShouldCache(true);
			request.setTag(key);
			// 20000 ms timeout, one retry and backoff multiplier 1.0, so the retry also waits
			// 20000 ms, up to about 40 s before the error listener fires.
			request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));

			VolleyManager queueManager = VolleyManager.getInstance(this.context);
			// Replaces the key tag set above, so the queued request is tagged by url, or by
			// VolleyManager.TAG for an empty url.
			request.setTag(TextUtils.isEmpty(url) ? VolleyManager.TAG : url);
			queueManager.getRequestQueue().add(request);
		}

	}

	/**
	 * Create JsonObjectReqest and add it to the request queue to execute a POST
	 * request
	 *
	 * @param url
	 * @param key
	 * @param postParams
	 */
	public final void postJson(String url, String key, HashMap<String, String> postParams) {

		Request request = new FormJsonRequest(url, postParams,
				new RequestResponseListener(this, key),
				new RequestErrorListener(this, key));
		// POST replies are never written to Volley's cache.
		request.setShouldCache(false);
		request.setTag(key);
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
		VolleyManager manager = VolleyManager.getInstance(this.context);
		request.setTag(TextUtils.isEmpty(url) ? VolleyManager.TAG : url);
		manager.getRequestQueue().add(request);
	}

	/**
	 * Create JsonObjectReqest and add it to the request queue to execute a GET
	 * request with caching ability.
	 *
	 * @param url
	 * @param key
	 */
	public final void loadWithCache(String url, String key) {
		// caching logic

		this.keyHash = Helper.StringTomd5(url);
		// The offline file path is external storage / package name / viewer dir / offline /
		// keyHash. keyHash is the hash computed from url just above, and it stays readable on this
		// loader.
		String folderName = this.context.getPackageName();
		String offlineData = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/"
				+ folderName
				+ "/"
				+ Viewerlib.getInstance().getViewerDir() + "/offline";
		String filePath = offlineData + '/' + this.keyHash;
		File file = null;
		file = new File(filePath);

		// When the network is reachable, any saved file is never consulted.
		if (Helper.isNetworkAvailable(this.context)) {
			fetchFromNetwork(url, key);

		} else {
			if (file.exists()) {
				try {
					String offileMessage = FileStorage.readFile(filePath);

					// File content is decrypted before parsing; a read, decrypt or JSON failure
					// lands in the catch below.
					offileMessage = CryptoProvider.getCipher(new byte[16]).decrypt(offileMessage);

					if (offileMessage != null && !offileMessage.isEmpty()) {

						Log.d("offline >> ", "  network not available file exist. loading from file >> ");
						callback.VResponse(new JSONObject(offileMessage), key);

					} else {
						Log.d("offline >> ", "  network not available file null");
						// Empty or null plaintext is treated like a missing file, and a network
						// fetch is attempted anyway.
						fetchFromNetwork(url, key);

					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.d("offline >> ",  "  in catch block "+ e.getMessage());
					// Any read, decrypt or parse error also falls back to the network request.
					fetchFromNetwork(url, key);

				}

			} else {
				Log.d("offline >> ", "  file not found . call to load over network again");
				fetchFromNetwork(url, key);

			}
		}

	}

	public final void load(String url, String key) {
		getFresh(url, key);
	}

	public final void load(String url, String key, HashMap<String, String> postParams) {
		postJson(url, key, postParams);
	}

	/**
	 * Unlike getFresh, this leaves Volley's cache entry in place. CacheResponseListener gives each
	 * successful reply to the callback first, then passes it to OfflineSaveTask.
	 */
	public final void fetchFromNetwork(String url, String key) {
		CacheableJsonRequest request = new CacheableJsonRequest(
				url,new CacheResponseListener(this, key),
				new CacheErrorListener(this, key));

		request.setShouldCache(true);
		request.setTag(key);
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
		VolleyManager manager = VolleyManager.getInstance(this.context);
		request.setTag(TextUtils.isEmpty(url) ? VolleyManager.TAG : url);
		manager.getRequestQueue().add(request);
	}

}
