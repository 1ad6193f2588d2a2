/*
 * Reports a failed archive request to the shelf screen as an empty result; handler.holder must be
 * a ShelfArchiveActivity or the cast throws.
 */
package app.auth;

import android.wl.paidlib.activity.ShelfArchiveActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

/**
 * Volley's Archive service error listener; gives the shelf an empty result.
 */
public final class ArchiveErrorListener implements Response.ErrorListener {

	public final ResponseHandler handler;
	public final String tag = "shelf.archived_newspapers.tag";

	public ArchiveErrorListener(ResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		// The tag field is fixed to the archived-newspapers value, so errors reach loadTitles with
		// an empty list.
		if (tag
				.equalsIgnoreCase("shelf.recents.volley.tag")) {

			((ShelfArchiveActivity) handler.holder).showEmpty();

		} else if (tag
						.equalsIgnoreCase("shelf.archived_newspapers.tag")) {

			((ShelfArchiveActivity) handler.holder).loadTitles(new ArrayList());
		}

	}

}
