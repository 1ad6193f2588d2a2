package banner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows or hides the banner's place as its ad loads or fails.
 */
public final class BannerAdListener extends AdListener {
    public final BannerAdHelper helper;

    public BannerAdListener(BannerAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAdLoaded() {
        helper.onLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        helper.onFailed();
    }
}
