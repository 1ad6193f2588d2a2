/*
 * Bridges the app to the Viewerlib singleton: initViewer configures it from AppConfig, and an
 * instance registers broadcast receivers on construction and opens clips or volumes. Most settings
 * read a config field first and, when it is unset, a value from the stored preferences. Before
 * each open, the viewer's login state is synced with the session token: login with the token when
 * one exists, logout otherwise. As a ResponseCallback it only logs results tagged for title-view
 * tracking.
 */
package app.auth;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import app.config.AppConfig;
import app.model.SessionHelper;
import app.network.ResponseCallback;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class ViewerHelper implements ResponseCallback{
	public final Context _context;
	/**
	 * Set by registerReceivers to the receiver registered for the epub and clip-created actions.
	 */
	public ClipReceiver clipReceiver;
	public ViewerHelper(Context context) 
	{
		_context=context;
		// A registration failure is printed and swallowed, so construction still succeeds without
		// receivers.
		try 
		{
			registerReceivers();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
		
	public void openClip(String clipId) {
		// Syncing here makes the viewer's login state match the app's token at the moment the clip
		// is opened.
		if (SessionHelper.getUserToken(_context) != null) {				
			RWViewerLog.d("com.android.viewerlib.helper.ViewerHelper", " gotoViewer >>>>>>>>>>>>>>> Login");
			Viewerlib.getInstance().dologin(_context, SessionHelper.getUserToken(_context));

		}else {
			RWViewerLog.d("com.android.viewerlib.helper.ViewerHelper", " gotoViewer >>>>>>>>>>>>>>> RWUser.getUserToken(_context) "+ SessionHelper.getUserToken(_context) + " Logout");
			Viewerlib.getInstance().dologout(_context);
		}
		Viewerlib.getInstance().openClip(_context, clipId);
	}
	
	public void openViewer(String volId , Boolean isBookMarked, String type) {
		if (SessionHelper.getUserToken(_context) != null) {				
			RWViewerLog.d("com.android.viewerlib.helper.ViewerHelper", " gotoViewer >>>>>>>>>>>>>>> Login");
			Viewerlib.getInstance().dologin(_context, SessionHelper.getUserToken(_context));

		}else {
			RWViewerLog.d("com.android.viewerlib.helper.ViewerHelper", " gotoViewer >>>>>>>>>>>>>>> RWUser.getUserToken(_context) "+ SessionHelper.getUserToken(_context) + " Logout");
			Viewerlib.getInstance().dologout(_context);
		}
		// A missing type, including the literal text "null", defaults to "pdf"; e.g. type "null"
		// opens volId as pdf.
		if(type == null || type.isEmpty() || type.equalsIgnoreCase("null")){
			type = "pdf";	
		}
		Viewerlib.getInstance().openViewer(_context,type, volId, isBookMarked);	
	}
		
	/**
	 * Initialises the Viewerlib singleton and then passes it each setting read from AppConfig at
	 * call time, preferring a config field and falling back to a stored preference when the field
	 * is unset.
	 */
	public static void initViewer(Context context) 
	{
		Viewerlib.getInstance().init(context);
		// The analytics id is passed only when non-empty; otherwise no analytics id is set here.
		if(AppConfig.getInstance().getAnalyticsId() != null && !AppConfig.getInstance().getAnalyticsId().isEmpty()){
			Viewerlib.getInstance().setAnalyticsId(context, AppConfig.getInstance().getAnalyticsId());
		}
		
		// Config values fall back to the stored preferences when unset
		AppConfig config = AppConfig.getInstance();
		String msAnalyticsId = config.masterAnalyticsId;
		if (msAnalyticsId == null && config.preferenceStore != null) {
			msAnalyticsId = config.preferenceStore.preferences.getString("master_analytics_pref", null);
		}
		// Unlike AnalyticsHelper, a stored value of the text "null" is passed through here, since
		// only null and empty are rejected.
		if (msAnalyticsId != null && !msAnalyticsId.isEmpty()) {
			Viewerlib.getInstance().setMasterAnalyticsId(context, msAnalyticsId);
		}
		
		boolean adsEnabled = config.adsEnabled;
		// A false config flag is not final: the stored preference can still turn ads on, so ads
		// are off only when both are false.
		if (!adsEnabled && config.preferenceStore != null) {
			adsEnabled = config.preferenceStore.preferences.getBoolean("rw_ads_enabled_pref", false);
		}
		// Without ads enabled or a non-empty banner id, the viewer gets the fixed id string
		// "qwerty" instead of a configured one.
		if(adsEnabled && AppConfig.getInstance().getBannerAdsId()!= null && !"".equals(AppConfig.getInstance().getBannerAdsId())){
			
			Viewerlib.getInstance().setEpaperBannerAdsId(AppConfig.getInstance().getBannerAdsId());
		}else{
			Viewerlib.getInstance().setEpaperBannerAdsId("qwerty");
		}
		String interstitialAdId = null;
		// The interstitial id is looked up only with ads enabled; when ads are off, or the id is
		// null or empty, the same fixed string is passed.
		if (adsEnabled) {
			interstitialAdId = config.interstitialAdId;
			if (interstitialAdId == null && config.preferenceStore != null) {
				interstitialAdId = config.preferenceStore.preferences.getString("epaper.interstistial_ad_pref", null);
			}
		}
		if(adsEnabled && interstitialAdId!= null){
			if(!"".equals(interstitialAdId)){
				Viewerlib.getInstance().setEpaperInterstitialAdsId(interstitialAdId);
			}
			else{
				Viewerlib.getInstance().setEpaperInterstitialAdsId("qwerty");
			}
    	}else{
			Viewerlib.getInstance().setEpaperInterstitialAdsId("qwerty");
		}
		Viewerlib.getInstance().setViewerDir(AppConfig.getInstance().viewerDir);
		Viewerlib.getInstance().setSaveareaViewer("filestorage");
		Viewerlib.getInstance().setSaveareaGeneral("cache");
		Viewerlib.getInstance().setSaveareaViewerSO("package_dir");

		String guestUserUrl = config.guestUserUrl;
		// Each URL setting falls back to its preference when the field is null or empty; a missing
		// preference passes null to the setter.
		if (TextUtils.isEmpty(guestUserUrl) && config.preferenceStore != null) {
			guestUserUrl = config.preferenceStore.preferences.getString("guest_User_Url_pref", null);
		}
		Viewerlib.getInstance().setGuestGetApiBase(guestUserUrl);

		String loggedInUserUrl = config.loggedInUserUrl;
		if (TextUtils.isEmpty(loggedInUserUrl) && config.preferenceStore != null) {
			loggedInUserUrl = config.preferenceStore.preferences.getString("logged_In_UserUrl_pref", null);
		}
		Viewerlib.getInstance().setLoggedinGetApiBase(loggedInUserUrl);

		String postApiUrl = config.postApiUrl;
		if (TextUtils.isEmpty(postApiUrl) && config.preferenceStore != null) {
			postApiUrl = config.preferenceStore.preferences.getString("post_Api_Url_pref", null);
		}
		Viewerlib.getInstance().setPostApiBase(postApiUrl);
		
		String epaperCacheUrl = config.epaperCacheUrl;
		if (TextUtils.isEmpty(epaperCacheUrl) && config.preferenceStore != null) {
			epaperCacheUrl = config.preferenceStore.preferences.getString("epaper_Cache_Url_pref", null);
		}
		Viewerlib.getInstance().setEpaperCacheApi(epaperCacheUrl);

		String epaperChunksCacheUrl = config.epaperChunksCacheUrl;
		if (TextUtils.isEmpty(epaperChunksCacheUrl) && config.preferenceStore != null) {
			epaperChunksCacheUrl = config.preferenceStore.preferences.getString("epaper_Chunks_Cache_Url_pref", null);
		}
		Viewerlib.getInstance().setEpaperCacheChunksApi(epaperChunksCacheUrl);
		
		String infiniteMetaUrl = config.infiniteMetaUrl;
		if (TextUtils.isEmpty(infiniteMetaUrl) && config.preferenceStore != null) {
			infiniteMetaUrl = config.preferenceStore.preferences.getString("infinite_Meta_Url_pref", null);
		}
		Viewerlib.getInstance().setInfiniteMetaApi(infiniteMetaUrl);

		String trackUrl = config.trackUrl;
		if (TextUtils.isEmpty(trackUrl) && config.preferenceStore != null) {
			trackUrl = config.preferenceStore.preferences.getString("title_Tracker_Url_pref", null);
		}
		Viewerlib.getInstance().setTrackApi(trackUrl);
		// Login and clip book features are switched off in the viewer regardless of config.
		Viewerlib.getInstance().setLoginEnabled(false);
		Viewerlib.getInstance().enableClipbook(false);
		if(AppConfig.getInstance().epaperUrl != null && !AppConfig.getInstance().epaperUrl.isEmpty())
		{	
			Viewerlib.getInstance().setEpaperURL(AppConfig.getInstance().epaperUrl);
		}
		// The epaper URL is set only when present, while the app link URL is always set, as an
		// empty string when absent.
		String appLinkURL ="";
		if(AppConfig.getInstance().appLinkUrl != null && !AppConfig.getInstance().appLinkUrl.isEmpty())
		{	
			appLinkURL = AppConfig.getInstance().appLinkUrl;
		}
		Viewerlib.getInstance().setAppLinkURL(appLinkURL);
		
		// Rating, like ads, can be switched on by either the config flag or the stored preference.
		boolean ratingEnabled = config.ratingEnabled;
		if (!ratingEnabled && config.preferenceStore != null) {
			ratingEnabled = config.preferenceStore.preferences.getBoolean("rating_enabled_pref", false);
		}
		Viewerlib.getInstance().setRatingEnabled(ratingEnabled);
		String appName = config.appName;
		// An empty app name is kept; only a null name falls back to the preference.
		if (appName == null && config.preferenceStore != null) {
			appName = config.preferenceStore.preferences.getString("rw_epaper.app.name.pref", null);
		}
		Viewerlib.getInstance().setAppName(appName);
		Viewerlib.getInstance().deleteOldVolumes(2);
		Viewerlib.getInstance().setInterstitialAdPerVolume(15);
		Viewerlib.getInstance().setInterstitialAdAfterSwipe(2);
		Viewerlib.getInstance().setInterstitialAdAfterSeconds(90);
		Viewerlib.getInstance().setHDViewerEnabled(AppConfig.getInstance().hdViewerEnabled);
	}

	/**
	 * Registers receivers for four viewer broadcast actions: login and publication each get their
	 * own ClipReceiver, while epub and clip-created share the one kept in this.clipReceiver.
	 */
	public void registerReceivers() 
	{   
		ClipReceiver clipReceiver;
		// From API 33, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from these
		// receivers.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			clipReceiver = new ClipReceiver();
			_context.registerReceiver(clipReceiver, new IntentFilter(VIEWERBroadcastConstant.DO_LOGIN), Context.RECEIVER_NOT_EXPORTED);
			clipReceiver = new ClipReceiver();
			_context.registerReceiver(clipReceiver, new IntentFilter(VIEWERBroadcastConstant.CALL_PUBLICATION), Context.RECEIVER_NOT_EXPORTED);
			this.clipReceiver = new ClipReceiver();
			_context.registerReceiver(this.clipReceiver, new IntentFilter(VIEWERBroadcastConstant.CALL_EPUB), Context.RECEIVER_NOT_EXPORTED);
			clipReceiver = new ClipReceiver();
			_context.registerReceiver(this.clipReceiver, new IntentFilter(VIEWERBroadcastConstant.VIEWER_CLIP_CREATED), Context.RECEIVER_NOT_EXPORTED);
		}
		else{
			clipReceiver = new ClipReceiver();
			_context.registerReceiver(clipReceiver, new IntentFilter(VIEWERBroadcastConstant.DO_LOGIN));
			clipReceiver = new ClipReceiver();
			_context.registerReceiver(clipReceiver, new IntentFilter(VIEWERBroadcastConstant.CALL_PUBLICATION));
			this.clipReceiver = new ClipReceiver();
			_context.registerReceiver(this.clipReceiver, new IntentFilter(VIEWERBroadcastConstant.CALL_EPUB));
			clipReceiver = new ClipReceiver();
			_context.registerReceiver(this.clipReceiver, new IntentFilter(VIEWERBroadcastConstant.VIEWER_CLIP_CREATED));	
		}
		
	 
	  }

	@Override
	public void VResponse(JSONObject response, String requestTag) {
		// Only responses tagged for title-view tracking are logged; others are ignored.
		if(requestTag.equalsIgnoreCase("track.title.view.tag")) {
			RWViewerLog.d("response", "" + response);
		}
		
	}

	@Override
	public void VError(VolleyError error, String requestTag) {
		// Errors follow the same tag rule and are only logged, never retried here.
		if(requestTag.equalsIgnoreCase("track.title.view.tag")) {
			RWViewerLog.d("response", "" + error);
		}
		
	}

	@Override
	public void VPreExecute() {
	}
	
}
