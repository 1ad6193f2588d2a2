package banner;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The banner's place on a screen: shown when an ad arrives, hidden when none does.
 */
public final class BannerAdHelper {
    public final Context context;
    public final LinearLayout layout;

    public BannerAdHelper(Context context, LinearLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    public void onLoaded() {
        layout.setVisibility(View.VISIBLE);
    }

    public void onFailed() {
        layout.setVisibility(View.GONE);
    }
}
