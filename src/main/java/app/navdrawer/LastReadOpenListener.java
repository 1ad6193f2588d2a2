/*
 * Opens a last-read document when its card is tapped. It logs an analytics event keyed by the
 * document's VID, then asks a ViewerHelper built on the adapter's context to open the viewer for
 * that VID, passing false and the document's content type.
 */
package app.navdrawer;

import android.view.View;
import android.wl.paidlib.helper.Helper;

import app.auth.ViewerHelper;

import com.android.viewerlib.utility.Document;

public class LastReadOpenListener implements View.OnClickListener {
    public final Document document;
    public final LastReadAdapter adapter;

    public LastReadOpenListener(LastReadAdapter adapter, Document document) {
        this.document = document;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Helper.AnalyticsEvent("read : " + document.get_VID(), "clicked", "LastReadActivity", 0);
        new ViewerHelper(adapter.context).openViewer(document.get_VID(), false, document.get_Contenttype());
    }
}
