package banner;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.config.AppConfig;
import app.config.PreferenceStore;

/**
 * Adds a single banner ad view to the given layout, only when ads are enabled and a banner unit id
 * is configured.
 */
public final class BannerAd {

	/**
	 * layout the ad view is added to
	 */
	public final LinearLayout layout;


	/**
	 * define activity which is used to show ad
	 */
	public final Context context;


	/**
	 * size of the ad view, a standard banner unless the caller sets another
	 */
	public AdSize adSize = AdSize.BANNER;


	/**
	 * constructor
	 * @param layout layout the ad view is added to
	 * @param context define activity which is used to show ad
	 */
	public BannerAd(LinearLayout layout, Context context) {

		this.context = context;
		this.layout = layout;
	}

	/**
	 * load banner ad when ads are enabled (by the api config or the rw_ads_enabled_pref preference)
	 * and a banner ad unit id is set
	 */
	public void loadBannerAd()
	{
		// The API flag wins; the stored preference is read only when it is off, and a missing
		// preference store leaves ads off.
		boolean adsEnabled = AppConfig.getInstance().adsEnabledByApi;

		if(!adsEnabled)
		{
			PreferenceStore mPreferenceStore = AppConfig.getInstance().preferenceStore;

			if(mPreferenceStore != null)
			{
				adsEnabled = mPreferenceStore.preferences.getBoolean("rw_ads_enabled_pref", false);

			}
		}

		if(adsEnabled)
		{
			// A null or empty unit id skips the ad, so nothing is added to the layout.
			if(AppConfig.getInstance().getBannerAdUnitId()!=null && !"".equals(AppConfig.getInstance().getBannerAdUnitId()))
			{
				BannerAdHelper helper = new BannerAdHelper(context, layout);
				Log.d("arl: MyBannerAd: ","getBannerAd");
				AdView adView = new AdView(context);
				adView.setAdSize(adSize);
				adView.setAdUnitId(AppConfig.getInstance().getBannerAdUnitId());
				adView.setAdListener(new BannerAdListener(helper));


				AdRequest adRequest;
				Log.d("arl: MyBannerAd: ","ad Live");
				adRequest= (new AdRequest.Builder()).build();
				Log.d("arl: MyBannerAd: ","ad ending");

				adView.loadAd(adRequest);
				// The view is added right after loading starts, so it sits in the layout while the
				// ad is still loading.
				layout.addView(adView);
			}
		}
	}

}
